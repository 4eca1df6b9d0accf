// Stand-in for media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker: periodId is the media
// period the player is playing now (null before one is known).
package app.state;

public class PeriodTracker {
    public source.PeriodId periodId;
}
