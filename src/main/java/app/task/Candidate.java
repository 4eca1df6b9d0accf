package app.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reference to one accepted lookup result of an extension session: the session and the
 * generation it was answered in, the action, and the scope and result tokens the back end issued.
 * Follow-up requests (more, select, details, cards, images) carry the tokens back; a candidate
 * stops being valid once its session closes or a newer search starts another scope.
 */
public final class Candidate {
    public final CustomerData session;
    public final long generation;
    public final String action;
    public final String scopeToken;
    public final String resultToken;
    /**
     * Set when the result was committed to the session's snapshot (SnapshotController.commit): the
     * controller's token, the guard version and stamp it was committed under, and the layers it
     * holds by spec id. Null for results of back ends without a result contract.
     */
    public Object owner;
    public long version;
    public ActionListener stamp;
    public java.util.Map nodes;

    public Candidate(CustomerData session, long generation, String action, String scopeToken, String resultToken) {
        this.session = session;
        this.generation = generation;
        this.action = action;
        this.scopeToken = scopeToken;
        this.resultToken = resultToken;
    }

    /** Puts the tokens into a request body, so the back end can check it continues this result. */
    public final JSONObject putTokens(JSONObject body) throws JSONException {
        if (scopeToken != null) {
            body.put("scopeToken", scopeToken);
        }
        if (resultToken != null) {
            body.put("resultToken", resultToken);
        }
        return body;
    }

    @Override
    public final String toString() {
        return "Candidate(action=" + action + ", generation=" + generation + ")";
    }
}
