/*
 * Handles one lookup response. The raw JSON becomes a LookupReply status, which is wrapped in a
 * RuleResolver and handed to the stored continuation through a ResultWrapper. A reply whose scope
 * the snapshot lease no longer accepts becomes LOOKUP_SCOPE_CHANGED. Each non-OK result calls
 * invalidate on the tracker when one exists, and an invalid response goes to the dispatcher
 * instead of the continuation. A shared reported flag lets ResultWrapper log success once;
 * otherwise a failure is logged after the continuation returns or throws, and the resolver is
 * released on every path.
 */
package app.task;

import org.json.JSONObject;

import app.octopus.ActionDispatch;
import app.octopus.ActionOutcome;

public final class LookupCallback extends kb.j_2 implements jb.p_2 {
    public final CustomerData owner;
    public final String key;
    public final Candidate session;
    public final CommitResult request;
    public final LookupDispatcher store;
    public final kb.j_2 continuation;

    public LookupCallback(CustomerData customerData, String key, Candidate candidate, CommitResult candidateView, LookupDispatcher lookupDispatcher, jb.l_2 continuation) {
        super(2);
        this.owner = customerData;
        this.key = key;
        this.session = candidate;
        this.request = candidateView;
        this.store = lookupDispatcher;
        this.continuation = (kb.j_2) continuation;
    }

    @Override
    public final Object g(Object response, Object context) {
        JSONObject json = (JSONObject) response;
        CacheEntry scopeContext = (CacheEntry) context;
        LookupReply candidateView;
        scopeContext.getClass();
        ActionOutcome actionOutcome = ActionOutcome.FAILURE;
        SnapshotController lookupScope = this.owner.snapshots;
        boolean privateSession = this.owner.privateSession;
        boolean incognito = this.owner.incognito;
        KeypadPanel listener = lookupScope.tracker;
        // The lease check runs first, so a reply for a scope that has changed is dropped without
        // parsing the JSON.
        if (lookupScope.lease.accepts(scopeContext)) {
            if (json == null) {
                candidateView = new LookupReply("LOOKUP_UPSTREAM_UNAVAILABLE", null, null, null, null, 0);
            } else if (listener == null) {
                candidateView = new LookupReply("LOOKUP_REQUEST_INVALID", null, null, null, null, 0);
            } else {
                try {
                    Object status = json.opt("status");
                    // Any malformed field throws here, and the catch turns it into
                    // LOOKUP_INVALID_RESPONSE. Exceptions from createAccountToken end up there too.
                    if (!(status instanceof String) || !SnapshotController.CODE_PATTERN.b((CharSequence) status)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // A status that passes CODE_PATTERN but is not OK becomes the reply status as
                    // is, with no tokens or data.
                    if (!status.equals("OK")) {
                        candidateView = new LookupReply((String) status, null, null, null, null, 0);
                    } else {
                        Object scopeToken = json.opt("scopeToken");
                        Object resultToken = json.opt("resultToken");
                        // Both tokens must be strings of 1 to 128 characters
                        if (!(scopeToken instanceof String) || ((String) scopeToken).isEmpty() || ((String) scopeToken).length() > 128) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        if (!(resultToken instanceof String) || ((String) resultToken).isEmpty() || ((String) resultToken).length() > 128) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        Object data = json.opt("data");
                        JSONObject payload = data instanceof JSONObject ? (JSONObject) data : null;
                        if (payload == null) {
                            throw new IllegalStateException("Invalid result payload");
                        }
                        // The payload goes through copyJsonValue, and that copy is both serialized
                        // and passed to createAccountToken.
                        JSONObject normalized = (JSONObject) SnapshotController.copyJsonValue(payload, 0, new int[]{0});
                        String serialized = normalized.toString();
                        // The serialized copy may hold at most 4194304 characters; one more fails
                        // the requirement and becomes LOOKUP_INVALID_RESPONSE.
                        if (serialized.length() > 4194304) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        candidateView = new LookupReply((String) status, (String) scopeToken, (String) resultToken, serialized, listener.createAccountToken(this.request, normalized), 0);
                    }
                } catch (Exception ex) {
                    candidateView = new LookupReply("LOOKUP_INVALID_RESPONSE", null, null, null, null, 0);
                }
            }
        } else {
            candidateView = new LookupReply("LOOKUP_SCOPE_CHANGED", null, null, null, null, 0);
        }
        // Each non-OK reply, a changed scope included, calls invalidate on the tracker for this
        // request.
        if (!kb.i_2.a(candidateView.status, "OK") && listener != null) {
            listener.invalidate(this.request);
        }
        RuleResolver ruleResolver = new RuleResolver(lookupScope, scopeContext, this.key, candidateView, this.session, this.request);
        // An invalid response skips the continuation: the resolver is released first, then the
        // dispatcher handles the owner.
        if (kb.i_2.a(ruleResolver.status, "LOOKUP_INVALID_RESPONSE")) {
            ruleResolver.release();
            this.store.handleInvalidResponse(this.owner);
            return wa.k_2.a;
        }
        // Starts false; ResultWrapper.getResult sets it when it reports success.
        kb.l_2 reported = new kb.l_2();
        ResultWrapper resultWrapper = new ResultWrapper(ruleResolver, reported, this.owner, this.key);
        try {
            ((jb.l_2) this.continuation).a(resultWrapper);
        } finally {
            // If the continuation never fetched a candidate, FAILURE is reported, marked private
            // from the incognito and privateSession values read at entry.
            if (!reported.a) {
                this.owner.notifyAction(ActionDispatch.create(this.key, incognito || privateSession), actionOutcome);
            }
            // Released in finally, so an exception thrown by the continuation still releases the
            // resolver.
            ruleResolver.release();
        }
        return wa.k_2.a;
    }
}
