// Adapter for Okio's Buffer under its minified name oc.g_2 (f = getByte, k = readString(byteCount,
// charset), skip); hands on to a real okio.Buffer.
package oc;

import java.io.EOFException;
import java.nio.charset.Charset;

public class g_2 {
    public final okio.Buffer buffer = new okio.Buffer();

    public final byte f(long position) {
        return buffer.getByte(position);
    }

    public final String k(long byteCount, Charset charset) throws EOFException {
        return buffer.readString(byteCount, charset);
    }

    public final void skip(long byteCount) throws EOFException {
        buffer.skip(byteCount);
    }
}
