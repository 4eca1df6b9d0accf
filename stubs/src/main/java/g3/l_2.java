// androidx-part:generated
// Stand-in for media3 listener wrapper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class l_2 implements android.media.Spatializer.OnSpatializerStateChangedListener {
    public l_2(g3.q_2 p0) {
    }
    public void onSpatializerAvailableChanged(android.media.Spatializer p0, boolean p1) {
    }
    public void onSpatializerEnabledChanged(android.media.Spatializer p0, boolean p1) {
    }
}
