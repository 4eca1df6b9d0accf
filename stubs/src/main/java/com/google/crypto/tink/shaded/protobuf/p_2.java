// Stand-in for an R8 class relocated into Tink's shaded protobuf package under the name p_2: the
// RTSP client's parse error (media3 ParserException role), with a message or a cause.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class p_2 extends IOException {
    public p_2(String message) {
        super(message);
    }

    public p_2(Throwable cause) {
        super(cause);
    }
}
