// androidx-part:generated
// Stand-in for androidx.media3.common.util.ParsableByteArray.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playback;

public class ByteReader {
    public int bytesLeft() {
        return 0;
    }
    public java.lang.Object readBytes(byte[] p0, int p1, int p2) {
        return null;
    }
    public int readInt() {
        return 0;
    }
    public int readUnsignedByte() {
        return 0;
    }
    public java.lang.Object setPosition(int p0) {
        return null;
    }
}
