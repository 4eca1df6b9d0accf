/*
 * Performs a named JSON operation and returns its JSON reply.
 */
package app.octopus;

import org.json.JSONObject;

public interface JsonCaller {
    JSONObject call(String op, JSONObject body);
}
