// @handwritten androidx-part
// Stand-in for media3's ParsableByteArray under its second name: the reading is app.playback.ByteReader's.
package app.common;

public class ByteReader extends app.playback.ByteReader {
    public ByteReader() {
        super();
    }

    public ByteReader(byte[] data) {
        super(data);
    }

    public ByteReader(byte[] data, int limit) {
        super(data, limit);
    }
}
