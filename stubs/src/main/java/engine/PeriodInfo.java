// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.Period.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class PeriodInfo extends player.WindowInfo {
}
