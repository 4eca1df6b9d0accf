package app.ime.input;

import app.octopus.AccountException;
import app.task.CallbackDispatch;
import app.task.ImportCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** A remote call session that can be cancelled and closed. */
public interface RemoteCallSession {

    void request(String method, JSONObject params, ImportCallback callback)
            throws AccountException, JSONException;

    /**
     * Events are ignored unless an implementation overrides this.
     */
    default void onEvent(CallbackDispatch event) {}

    void cancel();

    void close();
}
