// Adapter for OkHttp's ConnectionSpec.Builder under its minified name bc.g_2 (c = cipherSuites,
// f = tlsVersions, a() = build); the fields a..d are those of bc.h_2.
package bc;

public class g_2 {
    public boolean a;
    public boolean b;
    public String[] c;
    public String[] d;

    public g_2(int tls) {
        this.a = tls != 0;
    }

    public final void c(String... cipherSuites) {
        if (!a) {
            throw new IllegalArgumentException("no cipher suites for cleartext connections");
        }
        if (cipherSuites.length == 0) {
            throw new IllegalArgumentException("At least one cipher suite is required");
        }
        c = cipherSuites.clone();
    }

    public final void f(String... tlsVersions) {
        if (!a) {
            throw new IllegalArgumentException("no TLS versions for cleartext connections");
        }
        if (tlsVersions.length == 0) {
            throw new IllegalArgumentException("At least one TLS version is required");
        }
        d = tlsVersions.clone();
    }

    public final h_2 a() {
        return new h_2(a, b, c, d);
    }
}
