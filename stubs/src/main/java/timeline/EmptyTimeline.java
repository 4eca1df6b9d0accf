// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package timeline;

public class EmptyTimeline {
    public java.lang.Object get(int p0) {
        return null;
    }
    public boolean isEmpty() {
        return false;
    }
}
