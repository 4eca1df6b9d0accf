// androidx-part:generated
// Stand-in for androidx.media3.common.text.CueGroup.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package mediaid;

public class Cues extends playback.TargetEntry {
}
