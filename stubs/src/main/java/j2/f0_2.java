// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class f0_2 {
    public static java.lang.String a;
    public static java.lang.Object E(int p0) {
        return null;
    }
    public static java.lang.Object G(int p0) {
        return null;
    }
    public static boolean m(android.media.AudioDeviceInfo[] p0, android.media.AudioDeviceInfo p1) {
        return false;
    }
}
