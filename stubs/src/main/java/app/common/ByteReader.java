// androidx-part:generated
// Stand-in for androidx.media3.common.util.ParsableByteArray.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.common;

public class ByteReader {
    public int bytesLeft() {
        return 0;
    }
    public java.lang.Object readBytes(java.lang.Object p0, int p1, int p2) {
        return null;
    }
    public int readUnsignedByte() {
        return 0;
    }
    public java.lang.Object skipBytes(int p0) {
        return null;
    }
}
