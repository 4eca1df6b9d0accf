// Stand-in for the Flutter embedding's KeyboardManager.Responder as the key-event channel responder
// implements it (the app names it app.events.KeyBinding).
package app.events;

import android.view.KeyEvent;
import app.input.KeyCallback;

public interface KeyBinding {
    void onKeyEvent(KeyEvent keyEvent, KeyCallback callback);
}
