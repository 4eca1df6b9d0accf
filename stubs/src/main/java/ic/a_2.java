// Adapter for OkHttp's http2 ConnectionShutdownException under its minified name ic.a_2.
package ic;

import java.io.IOException;

public class a_2 extends IOException {
}
