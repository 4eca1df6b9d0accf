/*
 * Carries out the numbered steps of a phrase sync for SharedPhraseModel and keeps the snapshots
 * and journal each step leaves for later steps. perform checks that the store is active, runs
 * runEffect and maps the outcome to result codes: 0 done, 1 skipped, 2 no remote from the check, 3
 * rejected, 4 conflict, and 5 failure, with the exception kept in failure. Values the caller
 * needs, such as revisions and flags, are written to ints. Steps rely on fields set by earlier
 * ones; for example, a merge needs base, pending and remote.
 */
package app.galdezo;

import dev.octopus.ime.extension.api.SharedPhraseModel.SyncEffects;
import dev.octopus.ime.resources.CustomerJsonUtils;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import app.camerax.PluginUtils;
import cloudsync.PendingWriteException;
import app.analysis.DebugFlags;

public final class SyncEffectsHandler implements SyncEffects {
    public final GaldeZoSession store;
    public final SyncPlanner planner;
    /**
     * Holds the last exception perform recorded; later successful effects don't clear it.
     */
    public Exception failure;
    public PhraseSnapshot base;
    public PhraseSnapshot remote;
    public PhraseSnapshot localBefore;
    public PhraseSnapshot pending;
    public PhraseSnapshot merged;
    public JSONObject journal;

    public SyncEffectsHandler(GaldeZoSession store, SyncPlanner planner) {
        this.store = store;
        this.planner = planner;
    }

    public final int runEffect(int effect, long[] ints) throws PhraseCloudException, NoSuchAlgorithmException,
            PendingWriteException, GaldeZoConflictException, SyncRejectedException, SyncSkippedException,
            SyncUnavailableException, JSONException {
        switch (effect) {
            case 1:
                // Resets the other snapshots so a new run doesn't reuse values from an earlier
                // one. ints[0] is the base revision, or -1 without a base; ints[1] is set only
                // when a pending write is journaled.
                journal = store.readBase();
                base = journal.has("base") ? PluginUtils.parseDocumentJson(journal.getString("base")) : null;
                remote = merged = pending = localBefore = null;
                ints[0] = base == null ? -1 : base.revision;
                if (journal.has("pending")) {
                    ints[1] = DebugFlags.readLong("expectedRevision", journal.getJSONObject("pending"));
                    localBefore = PluginUtils.parseDocumentJson(journal.getString("localBefore"));
                }
                return 0;
            case 2:
                pending = store.currentSnapshot();
                // Reports 1 when the current snapshot has no phrases and one group, which the
                // snapshot constructor forces to be the ungrouped group.
                ints[0] = pending.phrases.isEmpty() && pending.groups.size() == 1 ? 1 : 0;
                return 0;
            case 3:
                remote = planner.loadRemote();
                ints[0] = remote.revision;
                return 0;
            case 4:
                remote = planner.checkRemote(journal);
                if (remote == null) return 2;
                ints[0] = remote.revision;
                return 0;
            case 5:
                remote = planner.syncRemote(journal);
                ints[0] = remote.revision;
                return 0;
            case 6:
                merged = planner.merge(base, pending, remote);
                // ints[0] is 1 when CustomerJsonUtils.sameContent finds remote and merged alike.
                ints[0] = CustomerJsonUtils.sameContent(remote, merged) ? 1 : 0;
                return 0;
            case 7:
                localBefore = pending;
                // The journal records the base and the pre-merge local snapshot, which step 1
                // reloads as localBefore for the merge in step 9.
                JSONObject next = planner.planJournal(remote, merged, new JSONObject().put("base", PluginUtils.toJsonString(base)).put("localBefore", PluginUtils.toJsonString(localBefore)));
                // The planned pending write must expect the revision just read from remote;
                // otherwise this fails before anything is stored.
                if (next.getJSONObject("pending").getLong("expectedRevision") != remote.revision) {
                    throw new IllegalStateException("PHRASE_JOURNAL_REVISION");
                }
                // journal is updated only after writeBase returns, so a failed write leaves the
                // in-memory journal matching what was stored before.
                store.writeBase(next);
                journal = next;
                return 0;
            case 8:
                remote = planner.applyPending(journal);
                ints[0] = remote.revision;
                return 0;
            case 9:
                merged = planner.merge(localBefore, pending, remote);
                return 0;
            case 10:
                // Without a merge result, commits remote's groups and phrases under pending's
                // revision and id.
                PhraseSnapshot committed = merged != null ? merged : new PhraseSnapshot(pending.revision, pending.id, remote.groups, remote.phrases);
                store.commit(pending, committed, remote);
                return 0;
            case 11:
                // Rewrites the journal with only the base, dropping any pending write and
                // localBefore.
                store.writeBase(new JSONObject().put("base", PluginUtils.toJsonString(base)));
                return 0;
            default:
                throw new IllegalStateException("SHARED_PHRASE_SYNC_EFFECT");
        }
    }

    @Override
    public int perform(int effect, long[] ints) {
        // Skipped, rejected and conflicting effects report their own result codes; other failures are kept.
        try {
            // An inactive store becomes SyncUnavailableException, which the last catch turns into
            // 5.
            if (!store.isActive()) throw new SyncUnavailableException();
            return runEffect(effect, ints);
        } catch (SyncSkippedException e) {
            // A skip counts as 1 only for effects 5, 7, 8, 10 and 11; for other effects it is kept
            // as a failure.
            if (effect == 8 || effect == 5 || effect == 10 || effect == 7 || effect == 11) return 1;
            failure = e;
        } catch (SyncRejectedException e) {
            if (effect == 4) return 3;
            failure = e;
        } catch (GaldeZoConflictException e) {
            return 4;
        } catch (Exception e) {
            failure = e;
        }
        return 5;
    }
}
