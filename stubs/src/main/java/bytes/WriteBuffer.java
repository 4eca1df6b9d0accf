// Adapter for Okio's Buffer under the code's name bytes.WriteBuffer (writeInt, writeAll, size);
// hands on to a real okio.Buffer.
package bytes;

public final class WriteBuffer {
    public final okio.Buffer buffer = new okio.Buffer();
    public long size;

    public void writeInt(int value) {
        buffer.writeInt(value);
        size = buffer.size();
    }

    /** Moves all of source's bytes to the end of this buffer. */
    public void writeAll(WriteBuffer source) {
        buffer.write(source.buffer, source.buffer.size());
        size = buffer.size();
        source.size = 0;
    }
}
