// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package p2;

public class b_2 {
    public static java.lang.Object c(android.content.Context p0, g2.e_2 p1, android.media.AudioDeviceInfo p2) {
        return null;
    }
}
