// Stand-in for the Huawei secure-encryption HexUtil under the code's name: upper-case hex encoding
// and its decoding (an odd or non-hex text gives an empty array).
package keymaterial;

public final class HexCodec {
    private HexCodec() {
    }

    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((value >> 4) & 15, 16)))
                    .append(Character.toUpperCase(Character.forDigit(value & 15, 16)));
        }
        return sb.toString();
    }

    public static byte[] decode(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
