package ia;

import org.json.JSONObject;

import app.ime.input.RemoteCallSession;
import app.octopus.AccountException;
import app.task.ImportCallback;

/**
 * The IME extension's session when it has neither text, a text-less holder nor a lookup back end
 * (app.customer.ActivityCallback kind 1): every request is answered LOOKUP_UNAVAILABLE, and there
 * is nothing to cancel or close. kind is the value its one caller gives (24).
 */
public final class ExifCopier implements RemoteCallSession {
    public final int kind;

    public ExifCopier(int kind) {
        this.kind = kind;
    }

    @Override
    public void request(String method, JSONObject params, ImportCallback callback) throws AccountException {
        throw new AccountException("LOOKUP_UNAVAILABLE");
    }

    @Override
    public void cancel() {
    }

    @Override
    public void close() {
    }
}
