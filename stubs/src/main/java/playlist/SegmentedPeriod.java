// Stand-in for media3's HlsMediaPeriod: its sample stream wrappers, how many are still preparing,
// the merged track groups and the callback told once all are prepared.
package playlist;

import source.PeriodSource;
import source.TrackSetArray;

public class SegmentedPeriod implements PeriodSource {
    /** A sample stream wrapper of the period. */
    public static class Wrapper {
        public boolean prepared;
        public TrackSetArray trackGroups = new TrackSetArray();

        public void assertPrepared() {
            if (!prepared) {
                throw new IllegalStateException();
            }
        }
    }

    /** Told when the period is prepared or wants to load more. */
    public interface Callback {
        void onPeriodPrepared(SegmentedPeriod period);

        void continueLoadingRequested(SegmentedPeriod period);
    }

    public Wrapper[] wrappers = new Wrapper[0];
    public int pendingPrepareCount;
    public TrackSetArray trackGroups;
    public Callback callback;
}
