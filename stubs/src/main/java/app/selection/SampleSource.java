// androidx-part:generated
// Stand-in for media3 track selection (length, isExcluded) for LoadErrorHandlingPolicy.FallbackOptions.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.selection;

public class SampleSource {
    public boolean isExcluded(int p0, long p1) {
        return false;
    }
    public int length() {
        return 0;
    }
}
