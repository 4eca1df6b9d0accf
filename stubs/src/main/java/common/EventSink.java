// androidx-part:generated
// Stand-in for media3 analytics/event sink (AnalyticsCollector).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package common;

public class EventSink {
}
