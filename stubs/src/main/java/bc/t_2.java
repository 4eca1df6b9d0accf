// Adapter for OkHttp's OkHttpClient under its minified name bc.t_2: keeps the builder's settings in
// the same fields as bc.s_2 and hands them to a real okhttp3.OkHttpClient (field client), which does
// the work. Its readable name is app.http.HttpClient.
package bc;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Copies the builder's settings and hands most of them to a real OkHttpClient; the chain cleaner v
 * and B are stored but never passed on, so the real client derives its own cleaner from the trust
 * manager.
 */
public class t_2 extends app.http.HttpClient {
    public final Dispatcher a;
    public final ConnectionPool b;
    public final List c;
    public final List d;
    public final EventListener.Factory e;
    public final boolean f;
    public final Authenticator g;
    public final boolean h;
    public final boolean i;
    public final CookieJar j;
    public final j_2 k;
    public final Proxy l;
    public final ProxySelector m;
    public final Authenticator n;
    public final SocketFactory o;
    public final SSLSocketFactory p;
    public final X509TrustManager q;
    public final List r;
    public final List s;
    public final HostnameVerifier t;
    public final CertificatePinner u;
    public final CertificateChainCleaner v;
    public final int w;
    public final int x;
    public final int y;
    public final int z;
    public final int A;
    public final Object B;
    public final OkHttpClient client;

    public t_2(s_2 builder) {
        a = builder.a;
        b = builder.b;
        c = new ArrayList(builder.c);
        d = new ArrayList(builder.d);
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
        m = builder.m;
        n = builder.n;
        o = builder.o;
        p = builder.p;
        q = builder.q;
        r = builder.r;
        s = builder.s;
        t = builder.t;
        u = builder.u;
        v = builder.v;
        w = builder.w;
        x = builder.x;
        y = builder.y;
        z = builder.z;
        A = builder.A;
        B = builder.B;
        final j_2 dns = k;
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .dispatcher(a)
                .connectionPool(b)
                .eventListenerFactory(e)
                .retryOnConnectionFailure(f)
                .authenticator(g)
                .followRedirects(h)
                .followSslRedirects(i)
                .cookieJar(j)
                .dns(dns::a)
                .proxy(l)
                .proxyAuthenticator(n)
                .socketFactory(o)
                .connectionSpecs(r)
                .protocols(s)
                .hostnameVerifier(t)
                .certificatePinner(u)
                .callTimeout(w, TimeUnit.MILLISECONDS)
                .connectTimeout(x, TimeUnit.MILLISECONDS)
                .readTimeout(y, TimeUnit.MILLISECONDS)
                .writeTimeout(z, TimeUnit.MILLISECONDS)
                .pingInterval(A, TimeUnit.MILLISECONDS);
        for (Object interceptor : c) {
            real.addInterceptor((Interceptor) interceptor);
        }
        for (Object interceptor : d) {
            real.addNetworkInterceptor((Interceptor) interceptor);
        }
        if (m != null) {
            real.proxySelector(m);
        }
        // Only a socket factory and trust manager set together reach the real client; either one
        // alone is silently ignored and the default TLS setup stays.
        if (p != null && q != null) {
            real.sslSocketFactory(p, q);
        }
        client = real.build();
    }
}
