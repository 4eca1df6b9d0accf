/*
 * Captures one moment of playback: timeMs, the current timeline, window index, media period and
 * position, the matching content timeline, window index and period, and two buffered durations.
 * Instances are immutable and are compared and hashed by value over all ten fields.
 */
package app.state;

import app.source.MediaPeriodId;

import app.timeline.Timeline;

import java.util.Objects;

public final class PlayerSnapshot {
    public final long bufferedMs;
    public final Timeline contentTimeline;
    public final MediaPeriodId contentMediaPeriodId;
    public final int contentWindowIndex;
    public final MediaPeriodId mediaPeriodId;
    public final long positionMs;
    public final long timeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final long totalBufferedMs;

    /**
     * The arguments come in a different order from the field declarations: timeMs first, then the
     * current and content groups, with the two buffered values last.
     */
    public PlayerSnapshot(long timeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long positionMs, Timeline contentTimeline, int contentWindowIndex, MediaPeriodId contentMediaPeriodId, long bufferedMs, long totalBufferedMs) {
        super();
        this.timeMs = timeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionMs = positionMs;
        this.contentTimeline = contentTimeline;
        this.contentWindowIndex = contentWindowIndex;
        this.contentMediaPeriodId = contentMediaPeriodId;
        this.bufferedMs = bufferedMs;
        this.totalBufferedMs = totalBufferedMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class type = other.getClass();
                if (PlayerSnapshot.class == type) {
                    PlayerSnapshot otherSnapshot = (PlayerSnapshot) other;
                    // Primitive fields are compared first because they are cheap; timeline uses
                    // equals directly, so it must be non-null on this instance, while the three
                    // nullable references go through Objects.equals, which treats two nulls as
                    // equal.
                    return this.timeMs == otherSnapshot.timeMs && this.windowIndex == otherSnapshot.windowIndex && this.positionMs == otherSnapshot.positionMs && this.contentWindowIndex == otherSnapshot.contentWindowIndex && this.bufferedMs == otherSnapshot.bufferedMs && this.totalBufferedMs == otherSnapshot.totalBufferedMs && this.timeline.equals(otherSnapshot.timeline) && Objects.equals(this.mediaPeriodId, otherSnapshot.mediaPeriodId) && Objects.equals(this.contentTimeline, otherSnapshot.contentTimeline) && Objects.equals(this.contentMediaPeriodId, otherSnapshot.contentMediaPeriodId);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, boxing the primitives, so equal
        // snapshots always get equal hashes.
        Object[] fieldValues = new Object[]{this.timeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.positionMs, this.contentTimeline, this.contentWindowIndex, this.contentMediaPeriodId, this.bufferedMs, this.totalBufferedMs};
        return Objects.hash(fieldValues);
    }
}
