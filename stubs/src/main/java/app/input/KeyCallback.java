// Stand-in for the Flutter embedding's KeyboardManager.Responder.OnKeyEventHandledCallback.
package app.input;

public interface KeyCallback {
    void onKeyEventHandled(boolean handled);
}
