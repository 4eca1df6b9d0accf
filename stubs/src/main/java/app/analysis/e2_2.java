// androidx-part:generated
// Stand-in for CameraX internal (value b.disable).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class e2_2 {
    public final java.lang.Object a = new java.lang.Object();
    public android.view.OrientationEventListener b;
    public java.util.List c = new java.util.ArrayList();
    public int d;
}
