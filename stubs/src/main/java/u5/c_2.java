/* Stand-in for the digit table of com.google.common.primitives.Longs.AsciiDigits under its minified name: a[c] is
   the value of the ASCII character c as a digit in radix up to 36, or -1. */
package u5;

public final class c_2 {
    public static final byte[] a = table();

    private c_2() {
    }

    private static byte[] table() {
        byte[] digits = new byte[128];
        java.util.Arrays.fill(digits, (byte) -1);
        for (int i = 0; i < 10; i++) {
            digits['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            digits['A' + i] = (byte) (10 + i);
            digits['a' + i] = (byte) (10 + i);
        }
        return digits;
    }
}
