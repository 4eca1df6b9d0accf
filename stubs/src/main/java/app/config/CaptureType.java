// androidx-part:generated
// Stand-in for UseCaseConfigFactory.CaptureType (STILL_CAPTURE).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class CaptureType {
    public static app.config.CaptureType STILL_CAPTURE = new CaptureType();
    public static final app.config.CaptureType VIDEO_CAPTURE = new CaptureType();
    public java.lang.Object insert(java.lang.Integer p0) {
        return null;
    }
}
