/*
 * Loads a personal phrase library through UcPhraseClient into a UserPhrases view for the phrase
 * manager screen, and turns an edited view back into one batch of group and phrase edits.
 * loadState reuses or creates a Lease tied to the current sessionGate and account epoch, refreshes
 * the library, and gives up if the gate closed, authorization lapsed or the epoch changed; on
 * success it stores an AcceptedLease snapshot. transformState and normalizeTitle only act on a
 * view whose identity matches that snapshot, and a successful write ends by calling loadState
 * again. onStop closes the gate and drops the lease and snapshot, and onStart opens a new gate and
 * reloads.
 */
package dev.octopus.ime.settings;

import app.account.AccountClient;

import app.http.ActionLambda;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.customer.FieldComparator;

import compat.CommonUtils;

import app.core.AcceptedLease;
import app.core.CloseableRegistry;
import core.EntryFilter;
import app.core.Lease;
import app.core.LookupClient;
import app.core.SettingsActivity;

import dev.octopus.ime.resources.EditBatchFunction;
import dev.octopus.ime.resources.GroupOrderUpdate;
import dev.octopus.ime.resources.PhraseEntry;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.PhraseKeyLocal;
import dev.octopus.ime.resources.PhraseKeyRemote;
import dev.octopus.ime.resources.PhraseSources;
import dev.octopus.ime.resources.PhraseUpdate;
import dev.octopus.ime.resources.SharedPhraseNamePolicy;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.resources.UcPhraseException;
import dev.octopus.ime.resources.VersionedRef;

import app.text.StringFormat;

import app.camera2.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kb.i_2;
import kb.p_2;

import lists.ListUtils;

import app.observers.AccountChangeObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import app.state.Logger2;

import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;

import app.octopus.util.OctopusUtils;

import xa.k_2;
import xa.m_2;
import xa.t_2;

public class UcPhraseManagementActivity extends PhraseManagerActivity {
    /**
     * Set to true in the constructor and returned by hasInlineGroups.
     */
    public final boolean editable;
    public boolean started;
    public volatile Lease phraseSession;
    public volatile CloseableRegistry sessionGate;
    public final AccountChangeObserver accountObserver;
    /**
     * Lease, library and view from the last load that passed every check; transformState validates
     * submitted views against it.
     */
    public volatile AcceptedLease committedSnapshot;

    public UcPhraseManagementActivity() {
        this.editable = true;
        this.sessionGate = new CloseableRegistry();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The observer is registered in onCreate and unregistered in onDestroy.
        this.accountObserver = new AccountChangeObserver(this, mainHandler, 7);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable passes through unwrapped; the
        // RuntimeException return type only lets callers write "throw rethrowUnchecked(...)".
        throw (T) thrown;
    }

    @Override
    public final boolean hasInlineGroups() {
        return this.editable;
    }

    @Override
    public final Intent createIntent(UserPhrases userPhrases) {
        // No settings intent is offered for a view that cannot be written.
        if (!userPhrases.writesEnabled) {
            return null;
        }
        return OctopusUtils.settingsIntent(this, "public-phrases").putExtra("dev.octopus.ime.settings.returnOnSuccess", true);
    }

    @Override
    public final UserPhrases loadState() {
        CloseableRegistry closeable = this.sessionGate;
        // A gate closed by onStop or onDestroy makes the load fail instead of creating a new
        // session.
        if (!closeable.open) {
            Logger2.fail("PHRASE_IDENTITY_CHANGED");
            return null;
        }
        Lease lease = this.phraseSession;
        // A cached lease is reused only if it belongs to the current gate and its client is still
        // authorized; otherwise a new one is built.
        if (lease == null || lease.scope != closeable || !((UcPhraseClient) lease.session.delegate).isAuthorized()) {
            lease = null;
        }
        if (lease == null) {
            p_2 idPattern = UcPhraseClient.ID_PATTERN;
            UcPhraseClient ucPhraseManager = PhraseSources.getUcPhraseManager(this);
            LookupClient lookupClient = new LookupClient(ucPhraseManager, 0);
            closeable.register(lookupClient);
            // The account epoch is stored in the lease so a later account switch can be detected
            // after the refresh.
            String epoch = AccountClient.getStatusOrDefault(this).epoch;
            if (epoch == null) {
                Logger2.failNull("Required value was null.");
                return null;
            }
            lease = new Lease(closeable, lookupClient, epoch);
            this.phraseSession = lease;
        }
        PhraseGroup phraseGroup = ((UcPhraseClient) lease.session.delegate).refresh();
        // The refresh can run while the gate is closed or authorization changes, so both are
        // checked again afterwards.
        if (!closeable.open || !((UcPhraseClient) lease.session.delegate).isAuthorized()) {
            Logger2.fail("PHRASE_IDENTITY_CHANGED");
            return null;
        }
        String leaseEpoch = lease.epoch;
        String currentEpoch = AccountClient.getStatusOrDefault(this).epoch;
        if (currentEpoch == null) {
            Logger2.failNull("Required value was null.");
            return null;
        }
        // A different epoch means the account changed since the lease was made, so the data just
        // read is discarded.
        if (!leaseEpoch.equals(currentEpoch)) {
            Logger2.fail("PHRASE_IDENTITY_CHANGED");
            return null;
        }
        long revision = phraseGroup.revision;
        Iterable sortedEntries = (Iterable) k_2.z0(phraseGroup.entries, CommonUtils.requireNonEmpty(EntryFilter.FIRST, EntryFilter.SECOND));
        ArrayList items = new ArrayList(m_2.X(sortedEntries, 10));
        for (Object next : sortedEntries) {
            PhraseEntry phraseEntry = (PhraseEntry) next;
            String groupId = phraseEntry.groupId;
            // The all-zero-style sentinel group id is shown as "ungrouped"; transformState maps it
            // back before comparing and writing.
            if (groupId.equals("00000000-0000-4000-8000-000000000000")) {
                groupId = "ungrouped";
            }
            // Math.toIntExact throws ArithmeticException if a stored order does not fit in an int.
            items.add(new UserPhrase(phraseEntry.id, phraseEntry.text, phraseEntry.title, Math.toIntExact(phraseEntry.order), phraseEntry.version, groupId));
        }
        Iterable keys = (Iterable) phraseGroup.keys;
        ArrayList visibleKeys = new ArrayList();
        for (Object next : keys) {
            // The sentinel key is not offered as a group; transformState skips it too, so it is
            // never deleted.
            if (!((VersionedRef) next).label.equals("00000000-0000-4000-8000-000000000000")) {
                visibleKeys.add(next);
            }
        }
        Iterable sortedKeys = (Iterable) k_2.z0(visibleKeys, new FieldComparator(9));
        ArrayList groups = new ArrayList(m_2.X(sortedKeys, 10));
        for (Object next : sortedKeys) {
            VersionedRef versionedRef = (VersionedRef) next;
            groups.add(new app.phrases.ui.PhraseGroup(Math.toIntExact(versionedRef.version), versionedRef.label, versionedRef.hash));
        }
        // identity joins epoch, owner and scope, so a view from another account or scope fails
        // transformState's identity check.
        String identity = lease.epoch + '|' + phraseGroup.owner + '|' + phraseGroup.scope;
        String scopeKey = StringFormat.concat(phraseGroup.owner, "|", phraseGroup.scope);
        // A fresh random token per load means a view from any earlier load is rejected as
        // PHRASE_CONFLICT.
        String writeToken = Utils.randomUuid();
        boolean unconfirmed = phraseGroup.unconfirmed;
        String syncState = unconfirmed ? "unconfirmed" : "synced";
        // Example: canWrite true with unconfirmed true gives syncState "unconfirmed" and writable
        // false, which makes renderListExtras show the unconfirmed notice and extraButtons offer
        // its button.
        boolean writable = phraseGroup.canWrite && !unconfirmed;
        UserPhrases userPhrases = new UserPhrases(revision, items, groups, identity, scopeKey, writeToken, false, true, syncState, null, 10, 20, 29, writable, 576);
        // Checked once more so no snapshot is committed for a session that ended while the view
        // was built.
        if (!closeable.open || !((UcPhraseClient) lease.session.delegate).isAuthorized()) {
            Logger2.fail("PHRASE_IDENTITY_CHANGED");
            return null;
        }
        this.committedSnapshot = new AcceptedLease(lease, phraseGroup, userPhrases);
        return userPhrases;
    }

    @Override
    public final UserPhrases transformState(UserPhrases userPhrases) {
        AcceptedLease acceptedLease = this.committedSnapshot;
        // Checks run in order: session and identity first, then token and revision, then write
        // permission, each with its own failure code.
        if (acceptedLease == null || !acceptedLease.lease.scope.open || !((UcPhraseClient) acceptedLease.lease.session.delegate).isAuthorized() || !i_2.a(userPhrases.identity, acceptedLease.view.identity)) {
            Logger2.fail("PHRASE_IDENTITY_CHANGED");
            return null;
        } else if (!i_2.a(userPhrases.writeToken, acceptedLease.view.writeToken) || userPhrases.revision != acceptedLease.library.revision) {
            Logger2.fail("PHRASE_CONFLICT");
            return null;
        } else if (!acceptedLease.view.writesEnabled) {
            Logger2.fail("PHRASE_READ_ONLY");
            return null;
        }
        PhraseGroup phraseGroup = acceptedLease.library;
        List<VersionedRef> keys = phraseGroup.keys;
        List<PhraseEntry> entries = phraseGroup.entries;
        List<app.phrases.ui.PhraseGroup> groups = userPhrases.groups;
        List<UserPhrase> phrases = userPhrases.items;
        if (phraseGroup.revision != userPhrases.revision) {
            Logger2.fail("PHRASE_CONFLICT");
            return null;
        } else if (groups.size() > 29) {
            Logger2.fail("PHRASE_GROUP_LIMIT");
            return null;
        } else if (phrases.size() > 100) {
            Logger2.fail("PHRASE_LIMIT");
            return null;
        }
        ArrayList<String> groupIds = new ArrayList<>(m_2.X(groups, 10));
        for (app.phrases.ui.PhraseGroup group : groups) {
            groupIds.add(group.groupId);
        }
        // Fails if the size check against k_2.G0 differs or a group uses either reserved id,
        // "ungrouped" or the sentinel.
        if (groupIds.size() != k_2.G0(groupIds).size() || groupIds.contains("ungrouped") || groupIds.contains("00000000-0000-4000-8000-000000000000")) {
            Logger2.fail("PHRASE_GROUP_NAME_INVALID");
            return null;
        }
        ArrayList<String> phraseIds = new ArrayList<>(m_2.X(phrases, 10));
        for (UserPhrase userPhrase : phrases) {
            phraseIds.add(userPhrase.phraseId);
        }
        if (k_2.G0(phraseIds).size() != phrases.size()) {
            Logger2.fail("PHRASE_DUPLICATE");
            return null;
        }
        // Each phrase must be "ungrouped" or point to a group in the submitted list.
        for (UserPhrase userPhrase : phrases) {
            if (!i_2.a(userPhrase.groupId, "ungrouped") && !groupIds.contains(userPhrase.groupId)) {
                Logger2.fail("PHRASE_CONFLICT");
                return null;
            }
        }
        ArrayList edits = new ArrayList();
        Iterator<app.phrases.ui.PhraseGroup> groupIterator = groups.iterator();
        // Finds the largest group order; with no groups maxOrder stays null.
        Integer maxOrder = groupIterator.hasNext() ? groupIterator.next().order : null;
        while (groupIterator.hasNext()) {
            Integer order = groupIterator.next().order;
            if (maxOrder.compareTo(order) < 0) {
                maxOrder = order;
            }
        }
        // Groups with a negative order are placed after the highest existing order.
        long nextOrder = (maxOrder != null ? maxOrder.intValue() : 0L) + 1L;
        // Example: orders [3, -1, 5, -1] give maxOrder 5, so the two negative groups get 6 and 7;
        // with orders [-1, -1], maxOrder is -1 and they get 0 and 1.
        for (app.phrases.ui.PhraseGroup group : groups) {
            String groupId = group.groupId;
            String name = group.name;
            long order;
            if (group.order < 0) {
                order = nextOrder;
                nextOrder = nextOrder + 1L;
            } else {
                order = group.order;
            }
            VersionedRef existing = null;
            for (VersionedRef key : keys) {
                if (key.label.equals(groupId)) {
                    existing = key;
                    break;
                }
            }
            // A group edit is emitted only for a new group or when its stored name or order
            // differs.
            if (existing == null || !existing.hash.equals(name) || existing.version != order) {
                edits.add(new GroupOrderUpdate(order, groupId, name));
            }
        }
        // Stored entries whose id no longer appears in the submitted phrases become removal edits.
        ArrayList<PhraseEntry> removedEntries = new ArrayList<>();
        entryLoop:
        for (PhraseEntry phraseEntry : entries) {
            for (UserPhrase userPhrase : phrases) {
                if (i_2.a(userPhrase.phraseId, phraseEntry.id)) {
                    continue entryLoop;
                }
            }
            removedEntries.add(phraseEntry);
        }
        for (PhraseEntry removed : removedEntries) {
            edits.add(new PhraseKeyRemote(removed.id));
        }
        // Edits are appended in this sequence: group upserts, phrase removals, phrase upserts
        // grouped by first-seen group id, then group removals.
        LinkedHashMap<String, List<UserPhrase>> phrasesByGroup = new LinkedHashMap<>();
        for (UserPhrase userPhrase : phrases) {
            List<UserPhrase> bucket = phrasesByGroup.get(userPhrase.groupId);
            if (bucket == null) {
                bucket = new ArrayList<>();
                phrasesByGroup.put(userPhrase.groupId, bucket);
            }
            bucket.add(userPhrase);
        }
        for (List<UserPhrase> bucket : phrasesByGroup.values()) {
            for (UserPhrase userPhrase : bucket) {
                // Negative phrase orders are stored as 0.
                long order = userPhrase.order < 0 ? 0L : userPhrase.order;
                PhraseEntry existing = null;
                for (PhraseEntry phraseEntry : entries) {
                    if (phraseEntry.id.equals(userPhrase.phraseId)) {
                        existing = phraseEntry;
                        break;
                    }
                }
                String groupId = userPhrase.groupId;
                if (i_2.a(groupId, "ungrouped")) {
                    groupId = "00000000-0000-4000-8000-000000000000";
                }
                // Since "ungrouped" was mapped back to the sentinel first, an untouched ungrouped
                // phrase matches its entry and produces no edit.
                if (existing == null || !existing.groupId.equals(groupId) || !existing.title.equals(userPhrase.title) || !existing.text.equals(userPhrase.text) || existing.order != order) {
                    edits.add(new PhraseUpdate(userPhrase.phraseId, groupId, userPhrase.title, userPhrase.text, order));
                }
            }
        }
        ArrayList<VersionedRef> removedKeys = new ArrayList<>();
        for (VersionedRef key : keys) {
            // Stored groups missing from the submission are removed, except the sentinel key.
            if (!key.label.equals("00000000-0000-4000-8000-000000000000") && !groupIds.contains(key.label)) {
                removedKeys.add(key);
            }
        }
        for (VersionedRef removed : removedKeys) {
            edits.add(new PhraseKeyLocal(removed.label));
        }
        // With nothing changed, the snapshot's view is returned and no write is made.
        if (edits.isEmpty()) {
            return acceptedLease.view;
        }
        boolean committed = false;
        try {
            LookupClient session = acceptedLease.lease.session;
            PhraseGroup library = acceptedLease.library;
            UcPhraseClient ucPhraseClient = (UcPhraseClient) session.delegate;
            // The batch runs while holding the client's monitor, staged against the library the
            // edits were computed from.
            synchronized (ucPhraseClient) {
                ucPhraseClient.runStaged(library, new EditBatchFunction(ucPhraseClient, library, edits));
            }
            committed = true;
            // The reloaded state replaces the view and snapshot, giving the caller a new revision
            // and write token.
            return loadState();
        } catch (Exception e) {
            UcPhraseException ucPhraseException = e instanceof UcPhraseException ? (UcPhraseException) e : null;
            String code;
            // The failure code comes from the UcPhraseException message when present, otherwise
            // from the exception's own message.
            if (ucPhraseException == null || (code = ucPhraseException.message) == null) {
                code = e.getMessage();
            }
            // Failures after the write was applied are reported as conflicts.
            String reason;
            // Example: code "UC_PHRASE_SCOPE_CHANGED" before commit maps to PHRASE_CONFLICT; an
            // unlisted code maps to PHRASE_STORAGE_UNAVAILABLE.
            if (committed) {
                reason = "PHRASE_CONFLICT";
            } else if (k_2.f0(xa.i_2.Y(new String[]{"UC_PHRASE_AUTHORIZATION_CHANGED", "UC_PHRASE_ACCESS_DENIED", "UC_PHRASE_GRANT_REQUIRED"}), code)) {
                reason = "PHRASE_IDENTITY_CHANGED";
            } else if (k_2.f0(xa.i_2.Y(new String[]{"UC_PHRASE_CONFLICT", "UC_PHRASE_SCOPE_CHANGED"}), code)) {
                reason = "PHRASE_CONFLICT";
            } else if (i_2.a(code, "UC_PHRASE_READ_ONLY")) {
                reason = "PHRASE_READ_ONLY";
            } else if (i_2.a(code, "UC_PHRASE_UNCONFIRMED")) {
                reason = "PHRASE_UNCONFIRMED";
            } else {
                reason = "PHRASE_STORAGE_UNAVAILABLE";
            }
            // Every failure path leaves by this exception, carrying only the mapped reason.
            throw new IllegalStateException(reason);
        }
    }

    @Override
    public final String normalizeTitle(UserPhrases userPhrases, String title, String editingId) {
        try {
            AcceptedLease acceptedLease = this.committedSnapshot;
            // A stale or foreign view gets null instead of a policy result.
            if (acceptedLease == null || !acceptedLease.lease.scope.open || !((UcPhraseClient) acceptedLease.lease.session.delegate).isAuthorized() || !i_2.a(acceptedLease.view.identity, userPhrases.identity)) {
                return null;
            }
            // The reserved "ungrouped" entry is always first, with order 0, ahead of the submitted
            // groups.
            JSONArray groups = new JSONArray().put(new JSONObject().put("id", "ungrouped").put("name", "未分组").put("order", 0));
            for (app.phrases.ui.PhraseGroup phraseGroup : (List<app.phrases.ui.PhraseGroup>) userPhrases.groups) {
                groups.put(new JSONObject().put("id", phraseGroup.groupId).put("name", phraseGroup.name).put("order", phraseGroup.order));
            }
            // A null editingId is sent as an empty string; the payload also carries the owner, the
            // view's revision and the proposed title.
            String payload = new JSONObject().put("owner", acceptedLease.library.owner).put("revision", userPhrases.revision).put("groups", groups).put("editingId", editingId == null ? "" : editingId).put("proposed", title).toString();
            byte[] bytes = payload.getBytes(pb.a_2.a);
            return SharedPhraseNamePolicy.evaluate(bytes);
        } catch (Throwable throwable) {
            // JSONObject.put declares the checked JSONException, which this passes on without
            // wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final String describeError(Throwable throwable) {
        UcPhraseException ucPhraseException = throwable instanceof UcPhraseException ? (UcPhraseException) throwable : null;
        // Only the access-denied code gets a specific message; every other error returns null.
        if (i_2.a(ucPhraseException != null ? ucPhraseException.message : null, "UC_PHRASE_ACCESS_DENIED")) {
            return "当前账号无个人话术访问权限。";
        }
        return null;
    }

    @Override
    public final List extraButtons(UserPhrases userPhrases) {
        if (i_2.a(userPhrases.syncState, "unconfirmed")) {
            // The extra button is offered only while the last save is unconfirmed.
            return ListUtils.singletonList(SettingsActivity.makeButton$default(this, "核对保存", false, false, new ActionLambda(14, this), 14));
        }
        return t_2.a;
    }

    @Override
    public final void renderListExtras(UserPhrases userPhrases) {
        if (!userPhrases.writesEnabled) {
            // The notice text depends on whether writes are off because a save is unconfirmed or
            // because of the grant.
            SettingsActivity.addSectionTitle(this, i_2.a(userPhrases.syncState, "unconfirmed") ? "上次保存尚未确认，请先核对保存结果。" : "当前授权仅可浏览个人话术。");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ContentResolver contentResolver = getContentResolver();
        // Observes the app's account content URI without descendants, so account changes reach
        // accountObserver.
        Uri uri = Uri.parse("content://" + getPackageName() + ".octopus.account");
        contentResolver.registerContentObserver(uri, false, this.accountObserver);
    }

    @Override
    public final void onDestroy() {
        getContentResolver().unregisterContentObserver(this.accountObserver);
        // Closing the gate makes any running load fail its open checks.
        this.sessionGate.close();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.started = true;
        // The gate is only closed after onStop, so the first start does not reload from here.
        if (!this.sessionGate.open) {
            this.sessionGate = new CloseableRegistry();
            // A load or ready state already in progress defers the reload through pendingReload
            // instead of starting a second one.
            if (this.loading || this.ready) {
                this.pendingReload = true;
            } else {
                reload(false);
            }
        }
    }

    @Override
    public final void onStop() {
        this.started = false;
        this.sessionGate.close();
        // Dropping the lease and snapshot makes transformState and normalizeTitle reject views
        // until a later load succeeds.
        this.phraseSession = null;
        this.committedSnapshot = null;
        // The draft is read from the inputs before the loading state is reset and the UI is
        // refreshed.
        syncDraftFromInputs();
        this.requestId++;
        this.loading = false;
        this.ready = false;
        this.showEmpty = true;
        refreshUi();
        super.onStop();
    }
}
