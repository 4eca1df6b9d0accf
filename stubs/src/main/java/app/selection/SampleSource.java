// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.selection;

public class SampleSource {
    public boolean isExcluded(int p0, long p1) {
        return false;
    }
    public int length() {
        return 0;
    }
}
