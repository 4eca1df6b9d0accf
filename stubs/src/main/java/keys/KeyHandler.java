// Stand-in for the Flutter embedding's KeyboardManager.Responder: handles a key event and reports
// whether it was handled.
package keys;

import android.view.KeyEvent;
import app.input.KeyCallback;

public interface KeyHandler {
    void handleEvent(KeyEvent event, KeyCallback callback);
}
