// androidx-part:generated
// Stand-in for androidx.media3.common.util.ParsableBitArray.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.common;

public class BitReader {
    public java.lang.Object data;
    public BitReader(byte[] p0) {
    }
    public BitReader(byte[] p0, int p1) {
    }
    public int readBits(int p0) {
        return 0;
    }
    public java.lang.Object setPosition(int p0) {
        return null;
    }
    public java.lang.Object skipBits(int p0) {
        return null;
    }
}
