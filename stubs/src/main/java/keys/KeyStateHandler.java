// Stand-in for the Flutter embedding's KeyEmbedderResponder as far as the app reads it: the physical
// keys held down (scan code to key code). Events are tracked and left to other responders.
package keys;

import android.view.KeyEvent;
import app.input.KeyCallback;
import java.util.HashMap;

public final class KeyStateHandler implements KeyHandler {
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();

    @Override
    public void handleEvent(KeyEvent event, KeyCallback callback) {
        long physical = event.getScanCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            pressedKeys.put(physical, (long) event.getKeyCode());
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            pressedKeys.remove(physical);
        }
        callback.onKeyEventHandled(false);
    }
}
