// Adapter for OkHttp's CertificatePinner under its minified name bc.d_2: b = its certificate chain
// cleaner.
package bc;

public class d_2 {
    public final jc.d_2 b;

    public d_2(jc.d_2 chainCleaner) {
        this.b = chainCleaner;
    }
}
