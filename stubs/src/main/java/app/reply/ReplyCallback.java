// Stand-in for the Flutter embedding's KeyEventChannel response handler (the app names it
// app.reply.ReplyCallback): passes the framework's answer on to the key event callback.
package app.reply;

import app.input.KeyCallback;

public final class ReplyCallback implements e3.d_2 {
    public final int kind;
    public final Object callback;

    public ReplyCallback(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void e(boolean handled) {
        ((KeyCallback) callback).onKeyEventHandled(handled);
    }
}
