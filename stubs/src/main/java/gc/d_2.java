// Adapter for OkHttp's ExchangeCodec under its minified name gc.d_2: b = readResponseHeaders,
// d = the connection it runs on.
package gc;

import java.io.IOException;

public interface d_2 {
    bc.v_2 b(boolean expectContinue) throws IOException;

    net.melroro.ConnectionPool d();
}
