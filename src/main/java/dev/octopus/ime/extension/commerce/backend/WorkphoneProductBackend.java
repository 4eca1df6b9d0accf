/*
 * Runs each request through a CandidateView client. The caller is kept in the public callback
 * field only while one request is handled, and any ShareException is rethrown as AccountException
 * with its code.
 */
package dev.octopus.ime.extension.commerce.backend;

import app.bridge.DispatchingCallback;

import app.octopus.AccountException;
import app.octopus.JsonCaller;
import app.octopus.RequestHandler;

import app.task.CandidateView;

import dalberel.ShareException;

import java.util.Objects;

import org.json.JSONObject;

public final class WorkphoneProductBackend extends RequestHandler {
    public final CandidateView client = new CandidateView(new DispatchingCallback(7, this));
    public JsonCaller callback;

    @Override
    public final JSONObject handle(String action, JSONObject payload, JsonCaller caller) throws AccountException {
        try {
            this.callback = caller;
            return this.client.handleRequest(action, payload);
        } catch (ShareException e) {
            throw new AccountException(Objects.requireNonNull(e.code));
        } finally {
            // Clearing this in finally stops the caller from outliving its request, even when
            // handling throws.
            this.callback = null;
        }
    }
}
