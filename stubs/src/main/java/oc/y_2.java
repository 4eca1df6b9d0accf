// Adapter for Okio's Timeout under its minified name oc.y_2; hands on to a real okio.Timeout.
package oc;

public class y_2 {
    public final okio.Timeout timeout;

    public y_2(okio.Timeout timeout) {
        this.timeout = timeout;
    }
}
