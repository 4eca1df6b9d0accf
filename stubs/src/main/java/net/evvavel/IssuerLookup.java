// Adapter for OkHttp's TrustRootIndex under the code's name: finds the trusted certificate that
// issued and signed a certificate, or null.
package net.evvavel;

import java.security.cert.X509Certificate;

public interface IssuerLookup {
    X509Certificate findIssuer(X509Certificate cert);
}
