// androidx-part:generated
// Stand-in for media3 timestamp/track sync (onReady).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.common;

public class TimestampSync {
}
