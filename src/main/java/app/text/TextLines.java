package app.text;

import oc.g_2;

import pb.a_2;

public abstract class TextLines {
    /**
     * Indexed by digit value 0 to 15, so index 11 holds the byte for 'b'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        final byte[] getBytes = "0123456789abcdef".getBytes(a_2.a);
        getBytes.getClass();
        HEX_DIGITS = getBytes;
    }

    /**
     * With n of 0 the '\r' check is skipped, so n - 1 never goes negative.
     */
    public static final String readLine(long n, final g_2 buffer) {
        // 13 is '\r': a "\r\n" ending is skipped as a whole
        if (n > 0L && buffer.f(n - 1L) == 13) {
            final String line = buffer.k(n - 1L, a_2.a);
            buffer.skip(2L);
            return line;
        }
        final String line2 = buffer.k(n, a_2.a);
        buffer.skip(1L);
        return line2;
    }
}
