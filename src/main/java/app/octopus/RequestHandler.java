/*
 * Handles a named method with JSON params; it may issue further operations through the caller and
 * may fail with AccountException.
 */
package app.octopus;

import org.json.JSONObject;

public abstract class RequestHandler {
    public abstract JSONObject handle(String method, JSONObject params, JsonCaller caller) throws AccountException;
}
