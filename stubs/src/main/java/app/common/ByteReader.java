// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
