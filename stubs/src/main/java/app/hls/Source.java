// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.hls;

public interface Source {
    java.lang.Object openSource();
    java.lang.Object openSource(app.hls.MultivariantPlaylist p0, app.hls.MediaPlaylist p1);
}
