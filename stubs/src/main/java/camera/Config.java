// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camera;

public class Config {
    public java.lang.Object listOptions() {
        return null;
    }
    public java.lang.Object retrieveOption(camera.ConfigOption p0) {
        return null;
    }
}
