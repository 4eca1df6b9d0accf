// Adapter for Okio's Buffer under its minified name oc.g_2 (f = getByte, k = readString(byteCount,
// charset), skip); hands on to a real okio.Buffer. An EOFException reaches the caller undeclared,
// as from Kotlin.
package oc;

import java.io.EOFException;
import java.nio.charset.Charset;

public class g_2 {
    public final okio.Buffer buffer = new okio.Buffer();

    public final byte f(long position) {
        return buffer.getByte(position);
    }

    public final String k(long byteCount, Charset charset) {
        try {
            return buffer.readString(byteCount, charset);
        } catch (EOFException e) {
            throw sneakyThrow(e);
        }
    }

    public final void skip(long byteCount) {
        try {
            buffer.skip(byteCount);
        } catch (EOFException e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
