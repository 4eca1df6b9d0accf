// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlaybackException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class PlaybackError extends java.lang.RuntimeException {
}
