// Stand-in for OkHttp's RealCall internals as the app's merged copies of OkHttp code use them
// (ConnectInterceptor, ExpectedLengthSource, WifiAttendanceHandler): the call's exchange state.
// The app's requests run through the real okhttp3 client (bc.t_2); this only keeps the state.
package net.melroro;

import java.io.IOException;

public class StreamAllocation {
    /** OkHttp's expectMoreExchanges: true while the call may open exchanges. */
    public boolean released = true;
    public boolean hasExchange;
    public boolean exchangeOpen;
    public boolean canceled;
    public final bc.t_2 route;
    public final ExchangeFinder exchangeFinder;
    public WifiAttendanceHandler exchange;
    public WifiAttendanceHandler currentExchange;

    public StreamAllocation(bc.t_2 client, ExchangeFinder exchangeFinder) {
        this.route = client;
        this.exchangeFinder = exchangeFinder;
    }

    /** messageDone: the exchange's request or response body finished; returns the failure, if any. */
    public synchronized IOException streamFinished(WifiAttendanceHandler finished, boolean requestDone, boolean responseDone, IOException e) {
        if (finished != exchange) {
            return e;
        }
        if (requestDone) {
            exchangeOpen = false;
        }
        if (responseDone) {
            hasExchange = false;
        }
        if (!exchangeOpen && !hasExchange) {
            exchange = null;
        }
        return e;
    }
}
