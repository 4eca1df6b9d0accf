/*
 * Wraps the platform's default X509 trust manager in X509TrustManagerExtensions. The constructor
 * asks the default TrustManagerFactory for its trust managers and keeps the single
 * X509TrustManager among them. Any other result reports SHARED_TRUST_MANAGER and throws.
 */
package dev.octopus.ime.resources;

import android.net.http.X509TrustManagerExtensions;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SharedTrustManager {

    public final X509TrustManagerExtensions trustExtensions;

    public SharedTrustManager(int mode) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            X509TrustManager found = null;
            // Initializing with a null KeyStore makes the factory use the platform's default
            // trusted certificates.
            factory.init((KeyStore) null);

            // Exactly one platform X509 trust manager is expected.
            for (TrustManager candidate : factory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    // A second X509 candidate reports through Errors.error and then throws, rather
                    // than picking one of the two.
                    if (found != null) {
                        app.errors.Errors.error("SHARED_TRUST_MANAGER");
                        throw null;
                    }
                    found = (X509TrustManager) candidate;
                }
            }

            if (found == null) {
                // No X509 trust manager at all is handled the same way.
                app.errors.Errors.error("SHARED_TRUST_MANAGER");
                throw null;
            }
            trustExtensions = new X509TrustManagerExtensions(found);
        } catch (Throwable thrown) {
            // Checked exceptions from getInstance or init, such as NoSuchAlgorithmException or
            // KeyStoreException, reach the caller unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
