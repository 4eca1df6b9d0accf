/*
 * Forwards each action and payload to a DalbeRelManager client. The caller is kept in the callback
 * field only while that call runs. A ShareException from the client is rethrown as an
 * AccountException with the same code.
 */
package dev.octopus.ime.extension.commerce.backend;

import app.bridge.DispatchingCallback;

import app.octopus.AccountException;
import app.octopus.JsonCaller;
import app.octopus.RequestHandler;

import dalberel.DalbeRelManager;
import dalberel.ShareException;

import java.util.Objects;

import org.json.JSONObject;

public final class WorkphoneCustomerBackend extends RequestHandler {
    public final DalbeRelManager client = new DalbeRelManager(new DispatchingCallback(6, this));
    public JsonCaller callback;

    @Override
    public final JSONObject handle(String action, JSONObject payload, JsonCaller caller) throws AccountException {
        try {
            this.callback = caller;
            this.client.handleSearchRequest(action, payload);
            throw null;
        } catch (ShareException e) {
            // requireNonNull throws NullPointerException instead when the ShareException has no
            // code.
            throw new AccountException(Objects.requireNonNull(e.code));
        } finally {
            // Clearing in finally means the caller is never kept past one handle call, even when
            // it throws.
            this.callback = null;
        }
    }
}
