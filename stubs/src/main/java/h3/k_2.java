// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.Loader.Loadable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public class k_2 extends z2.u_2 {
}
