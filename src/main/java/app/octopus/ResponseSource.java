/*
 * Gives a named result candidate together with its JSON data.
 */
package app.octopus;

import app.task.Candidate;

import org.json.JSONObject;

public interface ResponseSource {
    String getName();
    Candidate getResult();
    JSONObject getData();
}
