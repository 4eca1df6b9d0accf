// Adapter for OkHttp's http2 StreamResetException under its minified name ic.c0_2: a = the error
// code (8 = REFUSED_STREAM, 9 = CANCEL).
package ic;

import java.io.IOException;

public class c0_2 extends IOException {
    public final int a;

    public c0_2(int errorCode) {
        super("stream was reset: " + errorCode);
        this.a = errorCode;
    }
}
