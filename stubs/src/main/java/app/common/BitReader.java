// @handwritten androidx-part
// Stand-in for media3's androidx.media3.common.util.ParsableBitArray: reads bit fields, most
// significant bit first, from a byte array.
package app.common;

/**
 * Reads bits most significant first; setPosition, skipBits and readBits throw
 * IllegalStateException when they leave the position past the byte limit.
 */
public class BitReader {
    public byte[] data;
    private int byteLimit;
    private int byteOffset;
    private int bitOffset;

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    /** Sets the position in bits. */
    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
        check();
    }

    public void skipBits(int bits) {
        int bytes = bits / 8;
        byteOffset += bytes;
        bitOffset += bits - bytes * 8;
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        check();
    }

    public int readBits(int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        check();
        return value;
    }

    private void check() {
        if (byteOffset < 0 || byteOffset > byteLimit || (byteOffset == byteLimit && bitOffset != 0)) {
            throw new IllegalStateException("bit position outside the data");
        }
    }
}
