package app.galdezo;

import android.os.Bundle;

import app.account.AccountClient;
import app.camerax.PluginUtils;
import cloud.CloudUcSettings;
import dev.octopus.ime.resources.CustomerJsonUtils;
import dev.octopus.ime.resources.SharedCloudPhrases;
import dev.octopus.ime.resources.SharedUcPhraseManager;
import status.AccountStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network side of the personal phrase sync: reads the owner's snapshot from the phrase cloud,
 * merges local and remote edits against their common base, and pushes a merged snapshot as a
 * pending change that is recorded in the sync journal first, so a push whose answer was lost can
 * be looked up ({@link #checkRemote}) or resent ({@link #syncRemote}) by its request id. It acts
 * for one account epoch and subject; once the epoch is no longer current, or the planner is
 * closed or its generation has passed, it is no longer owned and every call fails.
 */
public final class SyncPlanner implements AutoCloseable {
    public final PhraseCloudSync sync;
    public final String epoch;
    public final String subject;
    public final boolean shared;
    public long generation;
    public final String ownerKey;
    public final Map<String, String> headers;
    public volatile boolean closed;

    public SyncPlanner(PhraseCloudSync sync, String epoch, String subject, long generation, boolean shared)
            throws Exception {
        this.sync = sync;
        this.epoch = epoch;
        this.subject = subject;
        this.generation = generation;
        this.shared = shared;
        Bundle status = AccountStatus.read(sync.accounts.context);
        String accountKey = AccountClient.getStatusOrDefault(sync.accounts.context).accountKey();
        if (!status.getBoolean("active") || accountKey == null || !epoch.equals(status.getString("epoch"))) {
            throw new SyncUnavailableException();
        }
        CloudUcSettings grant = AccountClient.grantFor(sync.accounts.context, epoch);
        if (grant == null) {
            throw new PhraseCloudException("AUTH_REQUIRED");
        }
        this.ownerKey = PhraseCloudSync.sha256Hex("phrase-cloud:" + accountKey + ":" + subject);
        this.headers = SharedUcPhraseManager.grantHeaders((String) grant.bearer, grant.guid, grant.saasId);
        headers.put("X-Phrase-Subject", subject);
    }

    public final String getOwnerKey() {
        return ownerKey;
    }

    public final boolean isOwned() {
        if (closed) return false;
        synchronized (sync.lock) {
            if (sync.generation != generation) return false;
        }
        return sync.accounts.isEpochCurrent(epoch);
    }

    public final boolean isAvailable() {
        return isOwned();
    }

    @Override
    public final void close() {
        closed = true;
    }

    private Object call(String route, JSONObject body) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        if (!isOwned()) throw new SyncUnavailableException();
        body.put("ownerKey", ownerKey);
        SharedCloudPhrases.Envelope reply = SharedCloudPhrases.post(route, body, headers);
        if (!isOwned()) throw new SyncUnavailableException();
        switch (reply.status) {
            case 0:
                return reply.data;
            case 2:
            case 7:
                throw new SyncUnavailableException();
            case 6:
                throw new SyncSkippedException();
            case 10:
                throw new SyncRejectedException();
            default:
                throw new PhraseCloudException("UNAVAILABLE");
        }
    }

    private PhraseSnapshot parse(Object data) throws PhraseCloudException {
        PhraseSnapshot snapshot = PluginUtils.parseDocumentJson(String.valueOf(data));
        if (snapshot == null || !ownerKey.equals(snapshot.id)) {
            throw new PhraseCloudException("UNAVAILABLE");
        }
        return snapshot;
    }

    /** The owner's snapshot in the cloud; an owner with nothing stored yet has revision 0. */
    public final PhraseSnapshot fetchRemote() throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return parse(call("cloud/snapshot", new JSONObject()));
    }

    public final PhraseSnapshot loadRemote() throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return fetchRemote();
    }

    /**
     * The journal with the push of merged planned: payload (base and localBefore) plus
     * pending {expectedRevision: the remote revision, snapshot, requestId}.
     */
    public final JSONObject planJournal(PhraseSnapshot remote, PhraseSnapshot merged, JSONObject payload)
            throws JSONException {
        PhraseSnapshot content = new PhraseSnapshot(remote.revision, ownerKey, merged.groups, merged.phrases);
        JSONObject pending = new JSONObject()
                .put("expectedRevision", remote.revision)
                .put("snapshot", PluginUtils.toJsonString(content))
                .put("requestId", UUID.randomUUID().toString());
        return new JSONObject(payload.toString()).put("pending", pending);
    }

    public final JSONObject buildPush(PhraseSnapshot remote, PhraseSnapshot merged, JSONObject payload)
            throws JSONException {
        return planJournal(remote, merged, payload);
    }

    private JSONObject pushBody(JSONObject journal) throws JSONException {
        JSONObject pending = journal.getJSONObject("pending");
        return new JSONObject()
                .put("expectedRevision", pending.getLong("expectedRevision"))
                .put("snapshot", pending.getString("snapshot"))
                .put("requestId", pending.getString("requestId"));
    }

    /** Sends the planned push; the cloud answers with the snapshot it now holds. */
    public final PhraseSnapshot applyPending(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return parse(call("cloud/commit", pushBody(journal)));
    }

    public final PhraseSnapshot push(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return applyPending(journal);
    }

    /** Resends a push recorded earlier; a push already applied is answered without applying it again. */
    public final PhraseSnapshot syncRemote(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return applyPending(journal);
    }

    public final PhraseSnapshot fetchPending(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return syncRemote(journal);
    }

    /**
     * What became of a push recorded earlier: the snapshot it produced when it was applied, null
     * when the cloud never saw it, or SyncRejectedException when it was refused.
     */
    public final PhraseSnapshot checkRemote(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        JSONObject pending = journal.getJSONObject("pending");
        Object data = call("cloud/status", new JSONObject().put("requestId", pending.getString("requestId")));
        return data == null || data == JSONObject.NULL ? null : parse(data);
    }

    public final PhraseSnapshot pendingResult(JSONObject journal) throws SyncUnavailableException, SyncSkippedException, SyncRejectedException,
            PhraseCloudException, JSONException {
        return checkRemote(journal);
    }

    /** The snapshot a recorded push carries, or null when the journal holds none. */
    public final PhraseSnapshot decodePending(JSONObject journal) throws PendingDecodeException {
        JSONObject pending = journal.optJSONObject("pending");
        if (pending == null || !pending.has("snapshot")) {
            return null;
        }
        try {
            PhraseSnapshot snapshot = PluginUtils.parseDocumentJson(pending.getString("snapshot"));
            if (snapshot == null) throw new PendingDecodeException();
            return snapshot;
        } catch (Exception e) {
            throw new PendingDecodeException();
        }
    }

    /** For a recorded push whose snapshot is unreadable: the snapshot the cloud made of it, if any. */
    public final PhraseSnapshot recoverPending(JSONObject journal) throws PendingStateException {
        try {
            return journal.optJSONObject("pending") == null ? null : checkRemote(journal);
        } catch (Exception e) {
            throw new PendingStateException();
        }
    }

    /**
     * Three-way merge: the remote snapshot with the local edits made since base applied on top.
     * A phrase or group changed locally takes the local value; one deleted locally is deleted
     * unless it was changed remotely; one deleted remotely stays deleted unless it was changed
     * locally. Phrases whose group is gone fall back to "ungrouped". With no base every local
     * phrase and group counts as a local edit.
     */
    public final PhraseSnapshot merge(PhraseSnapshot base, PhraseSnapshot local, PhraseSnapshot remote) {
        LinkedHashMap<String, PhraseGroup> groups = mergeById(
                base == null ? null : CustomerJsonUtils.groupsById(base), CustomerJsonUtils.groupsById(local),
                CustomerJsonUtils.groupsById(remote));
        if (!groups.containsKey("ungrouped")) {
            groups.put("ungrouped", PhraseGroup.ungrouped());
        }
        LinkedHashMap<String, PhraseEntry> phrases = mergeById(
                base == null ? null : CustomerJsonUtils.toPhraseMap(base), CustomerJsonUtils.toPhraseMap(local),
                CustomerJsonUtils.toPhraseMap(remote));
        ArrayList<PhraseEntry> merged = new ArrayList<>();
        for (PhraseEntry phrase : phrases.values()) {
            merged.add(groups.containsKey(phrase.groupId) ? phrase : new PhraseEntry(phrase.id, phrase.title,
                    phrase.text, phrase.order, phrase.version, "ungrouped"));
        }
        ArrayList<PhraseGroup> mergedGroups = new ArrayList<>(groups.values());
        while (mergedGroups.size() > 30 && mergedGroups.remove(mergedGroups.size() - 1) != null) {
        }
        while (merged.size() > 100) {
            merged.remove(merged.size() - 1);
        }
        return new PhraseSnapshot(remote.revision, ownerKey, mergedGroups, merged);
    }

    private static <T> LinkedHashMap<String, T> mergeById(Map<String, T> base, Map<String, T> local,
                                                         Map<String, T> remote) {
        LinkedHashMap<String, T> result = new LinkedHashMap<>();
        for (Map.Entry<String, T> entry : remote.entrySet()) {
            String id = entry.getKey();
            T before = base == null ? null : base.get(id);
            T mine = local.get(id);
            boolean changedRemotely = before == null || !before.equals(entry.getValue());
            if (mine == null) {
                // Deleted locally: kept only when the remote changed it since base.
                if (base != null && before != null && !changedRemotely) continue;
                result.put(id, entry.getValue());
            } else {
                boolean changedLocally = before == null || !before.equals(mine);
                result.put(id, changedLocally ? mine : entry.getValue());
            }
        }
        for (Map.Entry<String, T> entry : local.entrySet()) {
            String id = entry.getKey();
            if (remote.containsKey(id)) continue;
            T before = base == null ? null : base.get(id);
            // Added locally, or changed locally after the remote deleted it.
            if (before == null || !before.equals(entry.getValue())) {
                result.put(id, entry.getValue());
            }
        }
        return result;
    }
}
