package app.phrases;

/** Formats one byte as two lower-case hex digits (HEX), for joining digests into a string. */
public final class ByteFormatters extends kb.j_2 implements jb.l_2 {
    public static final ByteFormatters HEX = new ByteFormatters();

    private ByteFormatters() {
        super(1);
    }

    @Override
    public Object a(Object value) {
        int b = ((Number) value).byteValue() & 0xff;
        return String.valueOf(Character.forDigit(b >> 4, 16)) + Character.forDigit(b & 15, 16);
    }
}
