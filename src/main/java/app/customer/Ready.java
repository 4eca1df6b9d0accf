/*
 * Pairs a reply payload with its Candidate and answers the ResponseSource calls as a successful
 * reply named OK. Two instances are equal when both the payload and the candidate are equal.
 */
package app.customer;

import app.octopus.ResponseSource;
import app.task.Candidate;
import kb.Intrinsics;
import org.json.JSONObject;

public final class Ready extends Listener implements ResponseSource {
    public final Object value;
    public final Candidate result;

    public Ready(Object obj, Candidate candidate) {
        this.value = obj;
        this.result = candidate;
    }

    /** The callbacks that read a reply as a ResponseSource: status OK, the data object, the candidate. */
    @Override
    public String getName() {
        return "OK";
    }

    @Override
    public Candidate getResult() {
        return this.result;
    }

    @Override
    public JSONObject getData() {
        // Only a JSONObject payload is returned; any other payload, such as a JSONArray or a
        // string, gives null.
        return this.value instanceof JSONObject ? (JSONObject) this.value : null;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ready)) {
            return false;
        }
        Ready ready = (Ready) other;
        if (!Intrinsics.areEqual(this.value, ready.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, ready.result);
    }

    public int hashCode() {
        Object obj = this.value;
        // A null payload hashes as 0, but result is dereferenced directly, so it must not be null.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.result.hashCode();
    }

    public String toString() {
        return "Ready(value=" + this.value + ", result=" + this.result + ")";
    }
}
