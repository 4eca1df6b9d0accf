// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.Loader.LoadErrorAction.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public class h_2 {
}
