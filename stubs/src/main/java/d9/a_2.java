// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.CaptureNode / ProcessingNode.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d9;

public class a_2 {
    public java.lang.Object b;
    public java.lang.Object d;
    public java.lang.Object C(g0.e_2 p0) {
        return null;
    }
    public java.lang.Object n(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public java.lang.Object s(app.dalberel.PendingShareTask p0) {
        return null;
    }
    public java.lang.Object s(app.dalberel.ShareRecordReader p0) {
        return null;
    }
    public java.lang.Object s(app.dalberel.ShareStateReader p0) {
        return null;
    }
    public java.lang.Object v(app.analysis.p1_2 p0) {
        return null;
    }
}
