// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.source.MediaSource.MediaPeriodId.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d3;

public class c0_2 {
}
