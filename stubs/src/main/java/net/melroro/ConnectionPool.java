// Stand-in for OkHttp's RealConnection internals as the app's merged copies of OkHttp code use them:
// the connection's failure counters. Connections themselves are made by the real okhttp3 client
// (bc.t_2), so this copy opens no socket and makes no codec.
package net.melroro;

import java.io.IOException;

public class ConnectionPool {
    public boolean noNewExchanges;
    public int routeFailureCount;
    public int refusedStreamCount;
    public int successCount;
    public Object http2Connection;
    public Object connectionRoute;

    public gc.d_2 newCodec(bc.t_2 client, gc.f chain) throws IOException {
        throw new IOException("codecs are made by the okhttp3 client");
    }

    /** Records a failed route; the real client keeps its own route database. */
    public static void connectFailed(bc.t_2 client, Object failedRoute, IOException failure) {
    }
}
