// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class MediaEngine extends player.PlayerAccess {
}
