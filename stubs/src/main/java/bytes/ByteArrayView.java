// Adapter for Okio's ByteString under the code's name bytes.ByteArrayView (size, byteAt = getByte);
// hands on to a real okio.ByteString.
package bytes;

import okio.ByteString;

public final class ByteArrayView {
    public final ByteString bytes;

    public ByteArrayView(byte[] data) {
        this.bytes = ByteString.of(data);
    }

    public int size() {
        return bytes.size();
    }

    public byte byteAt(int index) {
        return bytes.getByte(index);
    }
}
