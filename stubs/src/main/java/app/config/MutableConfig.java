// androidx-part:generated
// Stand-in for androidx.camera.core.impl.MutableOptionsBundle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class MutableConfig {
    public java.lang.Object insert(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
    public java.lang.Object insert(app.config.ConfigOption p0, java.lang.Integer p1) {
        return null;
    }
    public java.lang.Object insert(java.lang.Object p0, app.config.CaptureType p1) {
        return null;
    }
    public java.lang.Object insert(java.lang.Object p0, app.sizing.SizeSelector p1) {
        return null;
    }
    public java.lang.Object insert(java.lang.Object p0, java.lang.Integer p1) {
        return null;
    }
}
