/*
 * Single-argument formatter whose behaviour is picked by kind. Kind 1 takes a String and returns
 * "?". Every other kind, including the four HEX_BYTE instances, renders a Number's low byte as two
 * lowercase hex digits. The five static instances all pass arity 1 to the superclass and differ
 * only in kind.
 */
package app.ime.session;

import java.util.Arrays;

public final class ByteFormatter extends kb.j_2 implements jb.l_2 {
    public static final ByteFormatter HEX_BYTE = new ByteFormatter(1, 0);
    public static final ByteFormatter UNKNOWN_BYTE = new ByteFormatter(1, 1);
    public static final ByteFormatter HEX_BYTE_2 = new ByteFormatter(1, 2);
    public static final ByteFormatter HEX_BYTE_3 = new ByteFormatter(1, 3);
    public static final ByteFormatter HEX_BYTE_4 = new ByteFormatter(1, 4);
    public final int kind;

    public ByteFormatter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The & 255 turns the signed byte into 0–255, so negatives still print as two digits. For
     * example, 300 becomes byte 44 and prints "2c", and -1 becomes 255 and prints "ff".
     */
    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) obj).byteValue() & 255)}, 1));
            // getClass() throws NullPointerException for null, and the cast throws
            // ClassCastException for input that is not a String. The value itself is ignored.
            case 1:
                ((String) obj).getClass();
                return "?";
            case 2:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) obj).byteValue() & 255)}, 1));
            case 3:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) obj).byteValue() & 255)}, 1));
            default:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) obj).byteValue() & 255)}, 1));
        }
    }
}
