// Adapter for OkHttp's RealInterceptorChain under its minified name gc.f: a = the call, d = the
// exchange, e = the request, f/g/h = connect/read/write timeouts in ms; b(request) = proceed, which
// hands on to the real okhttp3 chain; the static a(...) is the copy with a new exchange.
package gc;

import java.io.IOException;

import okhttp3.Interceptor;

public class f {
    public final net.melroro.StreamAllocation a;
    public final net.melroro.WifiAttendanceHandler d;
    public final Request e;
    public final int f;
    public final int g;
    public final int h;
    public final Interceptor.Chain chain;

    public f(net.melroro.StreamAllocation call, Interceptor.Chain chain, net.melroro.WifiAttendanceHandler exchange) {
        this.a = call;
        this.chain = chain;
        this.d = exchange;
        this.e = new Request(chain.request());
        this.f = chain.connectTimeoutMillis();
        this.g = chain.readTimeoutMillis();
        this.h = chain.writeTimeoutMillis();
    }

    /** copy(index, exchange, request); a set bit in the mask keeps the chain's own value (bit 2 = exchange). */
    public static f a(f chain, int index, net.melroro.WifiAttendanceHandler exchange, Request request, int mask) {
        return new f(chain.a, chain.chain, (mask & 2) == 0 ? exchange : chain.d);
    }

    /** proceed */
    public final bc.w_2 b(Request request) throws IOException {
        return new bc.w_2(chain.proceed(request.request));
    }

    /** The chain's request: c = method. */
    public static final class Request {
        public final okhttp3.Request request;
        public final Object c;

        public Request(okhttp3.Request request) {
            this.request = request;
            this.c = request.method();
        }
    }
}
