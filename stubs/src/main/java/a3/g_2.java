// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.source.MediaLoadData.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package a3;

public class g_2 {
}
