// Stand-in for the Huawei secure-network X509 trust manager under the code's name: trusts the
// certificates of the given keystore stream (BKS where the platform has it, else the platform's
// default keystore type).
package tls;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class BksTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public BksTrustManager(InputStream keystore) throws IOException {
        try {
            KeyStore store;
            try {
                store = KeyStore.getInstance("BKS");
            } catch (GeneralSecurityException e) {
                store = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            store.load(keystore, null);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new IOException("no X509 trust manager");
            }
            delegate = found;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            keystore.close();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
