// Adapter for OkHttp's OkHttpClient.Builder under its minified name bc.s_2: the builder's settings
// as the fields the code sets (a dispatcher, b connection pool, c/d interceptors, e event-listener
// factory, f retry, g authenticator, h/i redirects, j cookie jar, k dns, l proxy, m proxy selector,
// n proxy authenticator, o socket factory, p/q TLS, r connection specs, s protocols, t hostname
// verifier, u certificate pinner, v chain cleaner, w..A timeouts in ms, B route database), with
// OkHttp's defaults; bc.t_2 hands them to a real okhttp3.OkHttpClient.
package bc;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

public class s_2 {
    public Dispatcher a = new Dispatcher();
    public ConnectionPool b = new ConnectionPool();
    public final List c = new ArrayList();
    public final List d = new ArrayList();
    public EventListener.Factory e = call -> EventListener.NONE;
    public boolean f = true;
    public Authenticator g = b_2.b;
    public boolean h = true;
    public boolean i = true;
    public CookieJar j = b_2.c;
    public j_2 k = j_2.SYSTEM;
    public Proxy l;
    public ProxySelector m;
    public Authenticator n = b_2.b;
    public SocketFactory o = SocketFactory.getDefault();
    public SSLSocketFactory p;
    public X509TrustManager q;
    public List r = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
    public List s = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
    public HostnameVerifier t = OkHostnameVerifier.INSTANCE;
    public CertificatePinner u = CertificatePinner.DEFAULT;
    public CertificateChainCleaner v;
    public int w;
    public int x = 10_000;
    public int y = 10_000;
    public int z = 10_000;
    public int A;
    public Object B;

    /** callTimeout */
    public final void a(long duration, TimeUnit unit) {
        w = cc.b_2.b(duration, unit);
    }
}
