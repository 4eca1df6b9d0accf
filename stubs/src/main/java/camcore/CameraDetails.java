// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class CameraDetails {
    public java.lang.Object cameraId() {
        return null;
    }
    public java.lang.Object sensorRect() {
        return null;
    }
}
