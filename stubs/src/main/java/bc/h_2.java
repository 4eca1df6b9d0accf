// Adapter for OkHttp's ConnectionSpec under its minified name bc.h_2 (a = isTls, b = supports TLS
// extensions, c = cipher suite names, d = TLS version names; b(socket) = isCompatible,
// a() = cipherSuites, c() = tlsVersions); hands on to a real okhttp3.ConnectionSpec.
package bc;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public class h_2 {
    public final boolean a;
    public final boolean b;
    public final String[] c;
    public final String[] d;
    public final ConnectionSpec spec;

    public h_2(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.a = tls;
        this.b = supportsTlsExtensions;
        this.c = cipherSuites;
        this.d = tlsVersions;
        this.spec = new ConnectionSpec(tls, supportsTlsExtensions, cipherSuites, tlsVersions);
    }

    public final List<CipherSuite> a() {
        return spec.cipherSuites();
    }

    public final boolean b(SSLSocket socket) {
        return spec.isCompatible(socket);
    }

    public final List<TlsVersion> c() {
        return spec.tlsVersions();
    }

    @Override
    public String toString() {
        return spec.toString();
    }
}
