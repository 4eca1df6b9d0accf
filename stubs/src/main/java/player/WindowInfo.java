// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package player;

public class WindowInfo {
    public java.lang.Object windowOffset;
    public java.lang.Object findCurrentTarget(collect.LineItem p0) {
        return null;
    }
}
