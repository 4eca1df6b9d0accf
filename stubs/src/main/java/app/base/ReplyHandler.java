// Stand-in for the Flutter embedding's KeyEventChannel reply (the app names it app.base.ReplyHandler):
// reads "handled" from the framework's JSON reply (false when missing or unreadable) and hands it
// to the response handler.
package app.base;

import android.util.Log;
import io.flutter.plugin.common.BasicMessageChannel;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyHandler implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Object handler;

    public ReplyHandler(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void reply(Object message) {
        boolean handled = false;
        if (message instanceof JSONObject) {
            try {
                handled = ((JSONObject) message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((e3.d_2) handler).e(handled);
    }
}
