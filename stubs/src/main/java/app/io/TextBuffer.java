// Adapter for Okio's Buffer under the code's name app.io.TextBuffer (writeByte, writeHexadecimal,
// size, readString); hands on to a real okio.Buffer.
package app.io;

import java.io.EOFException;
import java.nio.charset.Charset;

public final class TextBuffer {
    public final okio.Buffer buffer = new okio.Buffer();
    public long size;

    public void writeByte(int b) {
        buffer.writeByte(b);
        size = buffer.size();
    }

    public void writeHexadecimal(long value) {
        buffer.writeHexadecimalUnsignedLong(value);
        size = buffer.size();
    }

    /** An EOFException reaches the caller undeclared, as from Kotlin. */
    public String readString(long byteCount, Charset charset) {
        String text;
        try {
            text = buffer.readString(byteCount, charset);
        } catch (EOFException e) {
            throw sneakyThrow(e);
        }
        size = buffer.size();
        return text;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
