// Adapter for Tink's util.Bytes under the code's name: an immutable copy of bytes (array).
package m6;

import com.google.crypto.tink.util.Bytes;

public final class ByteArrayWrapper {
    public final Bytes bytes;
    public final byte[] array;

    public ByteArrayWrapper(byte[] data) {
        this.bytes = Bytes.copyFrom(data);
        this.array = bytes.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayWrapper && bytes.equals(((ByteArrayWrapper) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
