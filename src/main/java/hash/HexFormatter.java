package hash;

import kotlin.jvm.functions.Function1;

/**
 * Formats one byte as two lower-case hex digits, for joining digests into hex strings.
 */
public final class HexFormatter {
    public static final Function1<Byte, CharSequence> BYTE_TO_HEX = b -> String.format("%02x", b & 0xff);

    private HexFormatter() {
    }
}
