// Stand-in for the Huawei HMS hex utility under its minified name c7.a_2: b = lower-case hex text
// of bytes.
package c7;

public final class a_2 {
    private a_2() {
    }

    public static String b(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            sb.append(Character.forDigit((value >> 4) & 15, 16)).append(Character.forDigit(value & 15, 16));
        }
        return sb.toString();
    }
}
