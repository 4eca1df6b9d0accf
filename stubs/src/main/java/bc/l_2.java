// Adapter for OkHttp's Handshake under its minified name bc.l_2 (a = peerCertificates); hands on to
// the real okhttp3.Handshake.
package bc;

import java.util.List;

import okhttp3.Handshake;

public class l_2 {
    public final Handshake handshake;

    public l_2(Handshake handshake) {
        this.handshake = handshake;
    }

    public final List a() {
        return handshake.peerCertificates();
    }
}
