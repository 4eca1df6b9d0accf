/*
 * Rejects every action with an AccountException carrying LOOKUP_UNAVAILABLE, ignoring the payload
 * and the caller entirely.
 */
package dev.octopus.ime.extension.commerce.backend;

import app.octopus.AccountException;
import app.octopus.JsonCaller;
import app.octopus.RequestHandler;

import org.json.JSONObject;

public final class SspdCustomerBackend extends RequestHandler {
    @Override
    public final JSONObject handle(String action, JSONObject payload, JsonCaller caller) throws AccountException {
        throw new AccountException("LOOKUP_UNAVAILABLE");
    }
}
