// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package h0;

public class k1_2 {
    public app.analysis.p1_2 acquireLatestImage() {
        return null;
    }
}
