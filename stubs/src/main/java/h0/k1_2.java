// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageReaderProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class k1_2 {
    public app.analysis.p1_2 acquireLatestImage() {
        return null;
    }
}
