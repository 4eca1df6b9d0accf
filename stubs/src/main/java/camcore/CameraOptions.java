// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class CameraOptions {
    public static java.lang.Object PROCESSOR_MODE;
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
