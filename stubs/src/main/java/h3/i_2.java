// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.Loader.Callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public interface i_2 {
}
