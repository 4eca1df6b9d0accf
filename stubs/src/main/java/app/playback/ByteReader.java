// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.playback;

public class ByteReader {
    public java.lang.Object bytesLeft() {
        return null;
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
