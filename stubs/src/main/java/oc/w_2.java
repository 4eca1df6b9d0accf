// Adapter for Okio's Source under its minified name oc.w_2 (J = read(sink, byteCount),
// b = timeout, close).
package oc;

import java.io.Closeable;
import java.io.IOException;

public interface w_2 extends Closeable {
    long J(long byteCount, g_2 sink) throws IOException;

    y_2 b();
}
