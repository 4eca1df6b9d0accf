// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ReadableConfig.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class ConfigView {
    public java.lang.Object retrieve(java.lang.Object p0, android.util.Range p1) {
        return null;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Integer p1) {
        return null;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
