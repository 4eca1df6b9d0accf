// Adapter for OkHttp's CertificateChainCleaner under its minified name jc.d_2 (c = clean(host,
// chain)); R8 merged Kotlin's addSuppressed into it as the static a(cause, suppressed).
package jc;

import java.util.List;

public abstract class d_2 {
    public abstract List c(String hostname, List chain);

    public static void a(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
