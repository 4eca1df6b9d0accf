// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camera;

public class ConfigOption {
    public java.lang.Object token;
    public ConfigOption(java.lang.String p0, java.lang.Class p1, android.hardware.camera2.CaptureRequest.Key p2) {
    }
}
