// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.player;

public class AccessibilityDelegate {
    public java.lang.Object handler;
    public java.lang.Object post(app.player.StateUpdate p0) {
        return null;
    }
}
