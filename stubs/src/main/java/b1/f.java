// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioSourceAccessException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b1;

public class f extends Exception {
}
