// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public class CaptureType {
    public static app.config.CaptureType STILL_CAPTURE;
    public java.lang.Object insert(java.lang.Integer p0) {
        return null;
    }
}
