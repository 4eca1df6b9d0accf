// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilities / AudioDeviceInfo wrapper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g2;

public class e_2 {
}
