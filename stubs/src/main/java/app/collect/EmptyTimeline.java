// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.collect;

public class EmptyTimeline implements java.util.Collection {
    public static app.collect.EmptyTimeline EMPTY;
    public void clear() {
    }
    public boolean retainAll(java.util.Collection p0) {
        return false;
    }
}
