// Stand-in for media3's DashSegmentIndex.
package dash;

import manifest.RangedLocation;

public interface SegmentIndex {
    long firstSegmentNum();

    long firstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long segmentNum(long timeUs, long periodDurationUs);

    long timeUs(long segmentNum);

    long durationUs(long segmentNum, long periodDurationUs);

    RangedLocation segmentLocation(long segmentNum);

    long segmentCount(long periodDurationUs);

    long availableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long nextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    boolean isExplicit();
}
