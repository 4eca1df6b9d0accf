// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.Loader (e = DONT_RETRY).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public class n_2 {
    public static h3.h_2 e;
}
