// Stand-in for the pigeon runtime's result helpers (the app names the class ia.v_2): a host API call's
// answer goes back as a one-element list, an error as [code, message, details].
package ia;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class v_2 {
    private v_2() {
    }

    /** A host API call that may throw. */
    public interface Call {
        Object call() throws Throwable;
    }

    /** Runs the call and replies with its wrapped result or error. */
    public static void answer(BasicMessageChannel.Reply<Object> reply, Call call) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call.call());
        } catch (Throwable error) {
            wrapped = wrapError(error);
        }
        reply.reply(wrapped);
    }

    public static List<Object> wrapError(Throwable error) {
        List<Object> list = new ArrayList<>(3);
        if (error instanceof app.bridge2.PigeonError) {
            app.bridge2.PigeonError pigeonError = (app.bridge2.PigeonError) error;
            list.add(pigeonError.code);
            list.add(pigeonError.message);
            list.add(pigeonError.details);
        } else {
            list.add(error.getClass().getSimpleName());
            list.add(error.toString());
            list.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        return list;
    }

    /** Logs an error under tag with its details, as android.util.Log.e does. */
    public static void l(String tag, Object details, Throwable error) {
        Log.e(tag, String.valueOf(details), error);
    }

    /** Reads the reply of a message sent to the Dart side: null when it succeeded, else the error. */
    public static app.bridge2.PigeonError replyError(Object reply, String channelName) {
        if (reply instanceof List) {
            List<?> list = (List<?>) reply;
            if (list.size() > 1) {
                return new app.bridge2.PigeonError((String) list.get(0), (String) list.get(1),
                        list.size() > 2 ? list.get(2) : null);
            }
            return null;
        }
        return new app.bridge2.PigeonError("channel-error",
                "Unable to establish connection on channel: '" + channelName + "'.", "");
    }
}
