// androidx-part:generated
// Stand-in for media3 source interface on merged class MediaHub.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.hls;

public interface Source {
    java.lang.Object openSource();
    java.lang.Object openSource(app.hls.MultivariantPlaylist p0, app.hls.MediaPlaylist p1);
}
