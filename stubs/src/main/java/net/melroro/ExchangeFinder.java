// Stand-in for OkHttp's ExchangeFinder internals as the app's merged copies of OkHttp code use
// them: it counts failures; connections are found by the real okhttp3 client (bc.t_2), so this
// copy has none to hand out.
package net.melroro;

import java.io.IOException;

public class ExchangeFinder {
    public int refusedStreamCount;
    public int connectionShutdownCount;
    public int otherFailureCount;

    public ConnectionPool findConnection(int connectTimeout, int readTimeout, int writeTimeout, boolean retryOnConnectionFailure,
            boolean doExtensiveHealthChecks) throws IOException {
        throw new IOException("connections are made by the okhttp3 client");
    }

    public void trackFailure(IOException e) {
        if (e instanceof ic.c0_2 && ((ic.c0_2) e).a == 8) {
            refusedStreamCount++;
        } else if (e instanceof ic.a_2) {
            connectionShutdownCount++;
        } else {
            otherFailureCount++;
        }
    }
}
