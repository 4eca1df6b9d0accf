package app.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settles one lookup answer against the session's snapshot: an OK answer is committed to the
 * pending layer of the request (SnapshotController.commit), which stamps a new result; a refused
 * commit turns the status into the code the controller gives (LOOKUP_SCOPE_CHANGED or
 * LOOKUP_INVALID_RESPONSE). After release() the result and data are no longer handed out.
 */
public final class RuleResolver {
    public final SnapshotController scope;
    public final CacheEntry entry;
    public final String key;
    public final String status;
    public Candidate result;
    public JSONObject data;

    public RuleResolver(SnapshotController scope, CacheEntry entry, String key, LookupReply reply, Candidate base, CommitResult request) {
        this.scope = scope;
        this.entry = entry;
        this.key = key;
        String code = reply.status;
        if ("OK".equals(code)) {
            JSONObject payload;
            try {
                payload = new JSONObject(reply.data);
            } catch (JSONException e) {
                payload = null;
            }
            CustomerData session = base != null ? base.session : null;
            Candidate candidate = new Candidate(session, base != null ? base.generation : 0L, key, reply.scopeToken, reply.resultToken);
            String refused = payload == null ? "LOOKUP_INVALID_RESPONSE" : scope.commit(request, payload, candidate);
            if (refused == null) {
                this.result = candidate;
                this.data = payload;
            } else {
                code = refused;
            }
        }
        this.status = code;
    }

    public final Candidate getResult() {
        return result;
    }

    public final JSONObject getData() {
        return data;
    }

    public final void release() {
        result = null;
        data = null;
    }
}
