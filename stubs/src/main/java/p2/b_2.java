// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilities (c = getCapabilities).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package p2;

public class b_2 {
    public static java.lang.Object c(android.content.Context p0, g2.e_2 p1, android.media.AudioDeviceInfo p2) {
        return null;
    }
}
