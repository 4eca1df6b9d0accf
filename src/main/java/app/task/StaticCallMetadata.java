/*
 * A response source that reports only a fixed name; its result and its data are always null.
 */
package app.task;

import app.octopus.ResponseSource;
import org.json.JSONObject;

public final class StaticCallMetadata implements ResponseSource {
    public final String id;

    public StaticCallMetadata(String id) {
        this.id = id;
    }

    @Override
    public final String getName() {
        return this.id;
    }

    @Override
    public final Candidate getResult() {
        return null;
    }

    @Override
    public final JSONObject getData() {
        return null;
    }
}
