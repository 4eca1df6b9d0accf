// Stand-in for the Flutter embedding's KeyboardManager: its responders, asked in order.
package input;

import keys.KeyHandler;

public final class KeyboardTracker {
    public final KeyHandler[] handlers;

    public KeyboardTracker(KeyHandler[] handlers) {
        this.handlers = handlers;
    }
}
