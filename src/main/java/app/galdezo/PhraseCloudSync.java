/*
 * Keeps a store of text phrases either on the device only or tied to one cloud account, and runs
 * the sync between that account's local copy and the cloud. The chosen owner is kept in a small
 * JSON selection file, and each owner gets its own store directory and sync engine, which
 * rebindStore swaps in. Every change of owner bumps a generation counter. Long-running work first
 * copies the owner, epoch and generation under the shared lock, then checks them again before it
 * writes, so a result from an old account is dropped. The syncing flag lets only one of
 * syncAccount and useCloudVersion run at a time, and both end by clearing it and returning
 * refreshStatus.
 */
package app.galdezo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.util.AtomicFile;

import c2.OctopusMethodHandler;

import app.channel.ChannelDispatcher;

import dev.octopus.ime.extension.api.SharedPhraseModel;
import app.camerax.PluginUtils;

import failures.SyncFailureException;

import json.JsonObjects;

import listeners.PhraseSyncListener;

import syncresult.PhraseResult;

import dev.octopus.ime.resources.CustomerJsonUtils;

import status.AccountStatus;

import app.keyboard.KeyboardPanel;

import app.task.NamedThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class PhraseCloudSync {
    /**
     * Minimum gap between the background syncs that refreshStatus starts; syncAccount also resets
     * the clock when it begins.
     */
    private static final long SAVED_RETRY_DELAY_MS = 60000;
    public final OctopusMethodHandler accounts;
    public final Context appContext;
    public final AtomicFile selectionFile;
    public final ExecutorService executor;
    /**
     * Guards ownerKey, epoch, subject, enabled, generation, store, syncEngine and the status
     * fields; methods that change the owner hold it for the whole change.
     */
    public final Object lock = new Object();
    /**
     * Set by compareAndSet at the start of syncAccount and useCloudVersion and cleared in their
     * finally blocks, so only one of them runs at a time; refreshStatus also reads it to avoid
     * marking state while a sync is in flight.
     */
    public final AtomicBoolean syncing = new AtomicBoolean();
    public ChannelDispatcher syncEngine;
    public PhraseStore store;
    /**
     * Either "local" or a 64-character lowercase hex key, the format sha256Hex produces and the
     * constructor checks.
     */
    public String ownerKey = "local";
    /**
     * Epoch and subject are null while the owner is local and are set together with a cloud owner.
     */
    public String epoch;
    public String subject;
    /**
     * Cleared only when the saved selection can't be loaded; isReady and isActiveOwner then refuse
     * every store operation.
     */
    public boolean enabled = true;
    /**
     * Bumped on each owner switch; captured copies are compared with it to drop work that began
     * under an earlier owner.
     */
    public long generation;
    /**
     * Starting one full delay in the past makes the first refreshStatus pass the throttle: with
     * elapsedRealtime 5000, 5000 - (-60000) = 65000, which is at least 60000.
     */
    public long lastSyncTime = -SAVED_RETRY_DELAY_MS;
    /**
     * Random per object, so keys from buildKey differ between instances even at the same
     * generation.
     */
    public final String instanceId = UUID.randomUUID().toString();
    /**
     * Takes the values local, pending, syncing, synced, conflict, failed and auth_required;
     * syncMessage holds the matching user-facing text.
     */
    public String syncState = "local";
    public String syncMessage = "话术仅保存在本机，可连接当前账号的个人云话术。";

    public PhraseCloudSync(Context context) {
        OctopusMethodHandler accounts = new OctopusMethodHandler(context, 4, false);
        ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
        appContext = context.getApplicationContext();
        this.accounts = accounts;
        this.executor = executor;
        // Kept under the no-backup directory, so the selection stays on this device.
        selectionFile = new AtomicFile(new File(context.getNoBackupFilesDir(),
                "octopus/phrase-cloud/selection.json"));
        synchronized (lock) {
            try {
                // AtomicFile may leave only its ".bak" file after an interrupted write, and
                // openRead restores from it, so either file counts as a saved selection.
                if (selectionFile.getBaseFile().exists()
                        || new File(selectionFile.getBaseFile() + ".bak").exists()) {
                    JSONObject selected = new JSONObject(readFileText(selectionFile));
                    ownerKey = selected.getString("ownerKey");
                    if (!"local".equals(ownerKey)) {
                        // Any owner other than local must look like a SHA-256 hex digest; a
                        // malformed file falls through to the catch below.
                        if (!ownerKey.matches("[a-f0-9]{64}")) {
                            throw new IllegalArgumentException();
                        }
                        epoch = selected.getString("epoch");
                        subject = selected.getString("subject");
                        // The subject is "workphone" or "customer:" followed by 1 to 19 digits
                        // with no leading zero, and the epoch is capped at 128 characters.
                        if (!subject.matches("workphone|customer:[1-9][0-9]{0,18}")
                                || epoch.length() > 128) {
                            throw new IllegalArgumentException();
                        }
                        syncState = "pending";
                        syncMessage = "已选择个人云话术，正在等待同步。";
                    }
                }
                // Binds the store for whichever owner was loaded, or for local when no file
                // exists.
                rebindStore();
            } catch (Exception ignored) {
                enabled = false;
                syncState = "failed";
                syncMessage = "话术账户状态暂不可用，原有数据已保留。";
            }
        }
    }

    public static String sha256Hex(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte item : digest) {
            // Masking with 0xff keeps negative bytes as two digits, for example -1 becomes "ff",
            // so the result is always 64 characters.
            builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
        }
        return builder.toString();
    }

    public static String readFileText(AtomicFile file) throws IOException {
        try (InputStream stream = file.openRead()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                // the selection file never legitimately exceeds 2048 bytes
                if (output.size() + read > 2048) {
                    throw new IOException();
                }
                output.write(buffer, 0, read);
            }
            return output.toString("UTF-8");
        }
    }

    /**
     * Local mode needs only the enabled flag; a cloud owner also needs its stored epoch to still
     * be current with the account handler.
     */
    public final boolean isReady() {
        return enabled && ("local".equals(ownerKey)
                || accounts.isEpochCurrent(epoch));
    }

    /**
     * Derives a fixed key from a local id, so importing the same local data again gives the same
     * keys and adds no duplicates.
     */
    public final String importKey(String id, String kind) throws NoSuchAlgorithmException {
        if (!"workphone".equals(subject)) {
            // For subjects other than workphone the kind is not used, so a group and a phrase with
            // the same local id get the same key.
            return "import_".concat(sha256Hex(id));
        }
        // Workphone subjects use a name-based UUID over "import:kind:id" instead of the hex form.
        return UUID.nameUUIDFromBytes(("import:" + kind + ":" + id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Copies the device-only phrases into the current cloud owner's store in one commit. Returns
     * status 5 when the caller's owner is not the active cloud owner, and status 4 with the latest
     * state when the import throws.
     */
    public final PhraseResult importLocalPhrases(String expectedOwner) {
        synchronized (lock) {
            if (isActiveOwner(expectedOwner) && !"local".equals(ownerKey)) {
                try {
                    Object storeLock = PhraseStore.LOCKED_PATHS;
                    // Opens the local store directly by path, separate from the bound store, which
                    // belongs to the cloud owner here.
                    PhraseStore local = new PhraseStore(new File(appContext.getNoBackupFilesDir(),
                            "octopus/local-phrases-v1"), "local");
                    PhraseSnapshot source = local.loadState();
                    PhraseSnapshot target = store.loadState();
                    ArrayList<PhraseGroup> groups = new ArrayList<>(target.groups);
                    HashMap<String, String> groupMap = new HashMap<>();
                    // Ungrouped maps to itself and is skipped below, so it is never imported as a
                    // new group.
                    groupMap.put("ungrouped", "ungrouped");
                    for (PhraseGroup group : source.groups) {
                        if (group.id.equals("ungrouped")) continue;
                        String id = importKey(group.id, "group");
                        PhraseGroup existing = null;
                        // The scan does not stop at a hit, so when several groups match by key or
                        // by name the last one wins.
                        for (PhraseGroup item : groups) {
                            if (item.id.equals(id) || item.name.equals(group.name)) existing = item;
                        }
                        if (existing == null) {
                            // A new group takes the next position, for example index 3 when the
                            // target already has three groups.
                            existing = new PhraseGroup(groups.size(), id, group.name);
                            groups.add(existing);
                        }
                        // Records where each local group went, so phrases below can be moved to
                        // the target group id.
                        groupMap.put(group.id, existing.id);
                    }
                    LinkedHashMap<String, PhraseEntry> values = CustomerJsonUtils.toPhraseMap(target);
                    for (PhraseEntry phrase : source.phrases) {
                        String id = importKey(phrase.id, "phrase");
                        // Phrases already present under their derived key are kept as they are;
                        // only missing ones are added, with their text and order copied.
                        if (!values.containsKey(id)) {
                            values.put(id, new PhraseEntry(id, phrase.title, phrase.text,
                                    phrase.order, 0L, groupMap.get(phrase.groupId)));
                        }
                    }
                    PhraseResult result = syncEngine.commitUpdate(new PhraseSnapshot(
                            target.revision, target.id, groups, new ArrayList<>(values.values())));
                    // Status 2 is the result this class treats as a committed change, so only then
                    // is the store marked pending and a sync queued.
                    if (result.status == 2) {
                        syncState = "pending";
                        syncMessage = "本机话术已导入当前账号，等待同步。";
                        notifyPhrasesChanged();
                        scheduleBackgroundSync();
                    }
                    return result;
                } catch (Exception ignored) {
                    PhraseSnapshot state = (PhraseSnapshot) syncEngine.readLatestState().snapshot;
                    return new PhraseResult(4, state, 6);
                }
            }
            return new PhraseResult(5, null, 6);
        }
    }

    /**
     * Needs a non-null owner that equals the current one while the class is ready; the lock is
     * reentrant, so callers that already hold it can use this.
     */
    public final boolean isActiveOwner(String expectedOwner) {
        synchronized (lock) {
            return expectedOwner != null
                    && enabled
                    && expectedOwner.equals(ownerKey)
                    && isReady();
        }
    }

    public final void notifyPhrasesChanged() {
        try {
            // The URI is built from the package name; a RuntimeException from the resolver is
            // swallowed so a failed notification never fails the save or sync that called it.
            appContext.getContentResolver().notifyChange(Uri.parse(
                    "content://" + appContext.getPackageName()
                            + ".octopus.local.phrases"), null);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Replaces both the store and the sync engine for the current ownerKey; callers hold the lock
     * and set ownerKey first.
     */
    public final void rebindStore() {
        File directory = "local".equals(ownerKey)
                ? new File(appContext.getNoBackupFilesDir(), "octopus/local-phrases-v1")
                : new File(appContext.getNoBackupFilesDir(),
                "octopus/phrase-cloud/" + ownerKey);
        store = new PhraseStore(directory, ownerKey);
        syncEngine = new ChannelDispatcher(store, new PhraseSyncListener(27, this), false, 25);
    }

    /**
     * Reports the latest state and, for a cloud owner, marks it pending when local edits have not
     * reached the cloud, then starts a background sync at most once per delay.
     */
    public final PhraseResult refreshStatus() {
        synchronized (lock) {
            if (!isReady()) {
                syncState = "auth_required";
                syncMessage = "账号授权已变化，请重新连接个人云话术。";
                // Status 6 is returned whenever the account is not ready.
                return new PhraseResult(6, null, 6);
            }
            final PhraseResult result = syncEngine.readLatestState();
            if (result.snapshot != null
                    && !"local".equals(ownerKey)
                    && !syncing.get()) {
                try {
                    String raw;
                    final SQLiteDatabase db = store.openStore();
                    try {
                        raw = PhraseStore.readSyncPayload(db);
                    } finally {
                        db.close();
                    }
                    JSONObject envelope = new JSONObject(raw);
                    PhraseSnapshot base = envelope.has("base")
                            ? PluginUtils.parseDocumentJson(
                            envelope.getString("base")) : null;
                    // The state counts as unsynced when there is no base yet, when a pending
                    // change is recorded, or when the base differs from the current snapshot.
                    if (base == null
                            || envelope.has("pending")
                            || !CustomerJsonUtils.areSnapshotsEqual(base, (PhraseSnapshot) result.snapshot)) {
                        // Conflict and failed are kept as they are, so a refresh does not hide a
                        // problem the user has to resolve.
                        if (!"conflict".equals(syncState) && !"failed".equals(syncState)) {
                            syncState = "pending";
                            syncMessage = "本机已保存，等待同步。";
                        }
                    }
                } catch (Exception ignored) {
                    syncState = "failed";
                    syncMessage = "同步记录暂不可用，原有话术已保留。";
                }
            }
            // The throttle is based on elapsed time: with the last sync at 100000 ms, a refresh at
            // 130000 ms does nothing and one at 160000 ms schedules a sync.
            if (result.snapshot != null
                    && !"local".equals(ownerKey)
                    && !syncing.get()
                    && SystemClock.elapsedRealtime() - lastSyncTime >= SAVED_RETRY_DELAY_MS) {
                lastSyncTime = SystemClock.elapsedRealtime();
                scheduleBackgroundSync();
            }
            return result;
        }
    }

    /**
     * Commits under the lock, then notifies and queues a sync after the lock is released; local
     * owners are saved without touching the status fields.
     */
    public final PhraseResult savePhrases(PhraseSnapshot snapshot) {
        PhraseResult result;
        synchronized (lock) {
            if (!isReady()) {
                return new PhraseResult(6, null, 6);
            }
            result = syncEngine.commitUpdate(snapshot);
            if (result.status == 2 && !"local".equals(ownerKey)) {
                syncState = "pending";
                syncMessage = "本机已保存，等待同步。";
            }
        }
        if (result.status == 2) {
            notifyPhrasesChanged();
            scheduleBackgroundSync();
        }
        return result;
    }

    /**
     * Replaces the local phrases with the cloud version, as long as the local revision still
     * equals expectedRevision. Returns status 3 with the current state when local data moved on,
     * and status 2 with the saved state on success.
     */
    public final PhraseResult useCloudVersion(long expectedRevision, String expectedOwner) {
        // If another sync is running, this returns the current status instead of waiting.
        if (!syncing.compareAndSet(false, true)) return refreshStatus();
        String subjectValue;
        PhraseStore currentStore;
        String epochValue;
        long startGeneration;
        synchronized (lock) {
            startGeneration = generation;
            epochValue = epoch;
            subjectValue = subject;
            currentStore = store;
            // When this check fails, syncing is cleared by hand because the try whose finally
            // would clear it has not started yet.
            if (currentStore == null || "local".equals(ownerKey) || !isActiveOwner(expectedOwner)) {
                syncing.set(false);
                return new PhraseResult(6, null, 6);
            }
        }
        try {
            // The store claim is held for the whole replacement, and the account checks below run
            // while holding it.
            try (SyncClaim claim = currentStore.acquireLock()) {
                boolean shared = AccountStatus.read(accounts.context)
                        .getBoolean("workphone".equals(subjectValue) ? "sharedWorkphonePhrases"
                                : "sharedPersonalPhrases");
                try (SyncPlanner reconciler = new SyncPlanner(this, epochValue, subjectValue,
                        startGeneration, shared)) {
                    PhraseSnapshot local;
                    SyncRecord record;
                    synchronized (lock) {
                        // Rechecked after the claim is taken, because the owner may have switched
                        // while waiting for it.
                        if (generation != startGeneration || !isActiveOwner(expectedOwner)
                                || "local".equals(ownerKey)) {
                            throw new SyncUnavailableException();
                        }
                        local = currentStore.loadState();
                        if (local.revision != expectedRevision) {
                            return new PhraseResult(3, local, 6);
                        }
                        record = claim.readRecord();
                    }
                    JSONObject envelope = new JSONObject((String) record.payload);
                    if (!expectedOwner.equals(reconciler.getOwnerKey())) {
                        throw new SyncUnavailableException();
                    }
                    // The remote copy must be at least as new as anything already known: the last
                    // synced base, the revision a pending change was made against, and the pending
                    // change itself.
                    long minimumRevision = envelope.has("base")
                            ? PluginUtils.parseDocumentJson(envelope.getString("base")).revision : 0L;
                    JSONObject pending = envelope.optJSONObject("pending");
                    if (pending != null) {
                        PhraseSnapshot pendingSnapshot = null;
                        try {
                            pendingSnapshot = reconciler.decodePending(envelope);
                            // When the pending change can't be decoded and phrases are not shared,
                            // recovery is tried as a second step.
                            if (pendingSnapshot == null && !reconciler.shared) {
                                pendingSnapshot = reconciler.recoverPending(envelope);
                            }
                        } catch (PendingDecodeException | PendingStateException ignored) {
                            // an unreadable pending change leaves only its recorded revision as lower bound
                        }
                        // For example, base 7, pending expectedRevision 9 and a pending snapshot
                        // at 10 give a minimum of 10, so a remote at revision 9 is rejected.
                        minimumRevision = Math.max(minimumRevision, pending.getLong("expectedRevision"));
                        if (pendingSnapshot != null) {
                            minimumRevision = Math.max(minimumRevision, pendingSnapshot.revision);
                        }
                    }
                    PhraseSnapshot remote = reconciler.fetchRemote();
                    if (remote.revision < minimumRevision) {
                        throw new PhraseCloudException("REVISION_REGRESSED");
                    }
                    // The owner, the claim and the local state are checked again after the network
                    // fetch, since any of them may have changed during it.
                    synchronized (lock) {
                        if (generation != startGeneration || !isActiveOwner(expectedOwner)
                                || !reconciler.isOwned()) {
                            throw new SyncUnavailableException();
                        }
                        PhraseSnapshot latest = currentStore.loadState();
                        if (!latest.equals(local)) {
                            return new PhraseResult(3, latest, 6);
                        }
                        if (accounts.getSavedRevision() <= 0L || !reconciler.isOwned()) {
                            throw new SyncUnavailableException();
                        }
                        long baseRevision = local.revision;
                        // The new local revision is one past the old one; addExact throws at
                        // Long.MAX_VALUE, which ends up in the generic failure branch.
                        PhraseSnapshot replacement = new PhraseSnapshot(Math.addExact(baseRevision, 1L),
                                expectedOwner, remote.groups, remote.phrases);
                        // The new record holds only the remote copy as its base, so any pending
                        // local change is dropped by this replacement.
                        String payload = new JSONObject().put("base", PluginUtils.toJsonString(remote))
                                .toString();
                        PhraseSnapshot saved;
                        // Locking the claim keeps it from closing between the validity check and
                        // the save, and the record must have been read through this same claim.
                        synchronized (claim) {
                            if (claim.closed || !claim.fileLock.isValid()) {
                                throw new IllegalStateException("PHRASE_SYNC_CLAIM_CLOSED");
                            }
                            if ((SyncClaim) record.owner != claim) {
                                throw new ClaimMismatchException();
                            }
                            PhraseStore.validateJson(payload);
                            saved = claim.store.saveState(baseRevision, replacement, record, payload);
                        }
                        syncState = "synced";
                        syncMessage = "已使用云端话术版本。";
                        return new PhraseResult(2, saved, 6);
                    }
                }
            }
        } catch (SyncUnavailableException changed) {
            setSyncState(expectedOwner, epochValue, "auth_required",
                    "账号授权已变化，请重新连接个人云话术。", startGeneration);
        } catch (Exception error) {
            setSyncState(expectedOwner, epochValue, "failed",
                    "暂时无法读取云端版本，本机修改已保留。", startGeneration);
        } finally {
            // Runs on the early returns above as well, so syncing is always cleared once the try
            // starts.
            syncing.set(false);
            notifyPhrasesChanged();
        }
        return refreshStatus();
    }

    /**
     * Returns "unavailable" when the status can't be read or holds no epoch.
     */
    public final String readHostEpoch() {
        String value = "unavailable";
        try {
            value = AccountStatus.read(accounts.context).getString("epoch", "unavailable");
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * Does nothing for local owners; the runnable gets the owner, epoch and generation as they are
     * now, so it can tell whether they changed before it runs, and the single-thread executor runs
     * queued syncs one at a time.
     */
    public final void scheduleBackgroundSync() {
        final String owner;
        final String epochValue;
        final long startGeneration;
        synchronized (lock) {
            if ("local".equals(ownerKey)) return;
            owner = ownerKey;
            epochValue = epoch;
            startGeneration = generation;
        }
        executor.execute(new PhraseRunnable(this,
                startGeneration, owner, epochValue));
    }

    /**
     * Writes the status only if the generation still matches and, when an owner is given, the
     * owner and epoch match as well. With a null owner only the generation is compared, as happens
     * when syncAccount fails before it knows the owner.
     */
    public final void setSyncState(String expectedOwner, String expectedEpoch, String state,
                                   String message, long expectedGeneration) {
        synchronized (lock) {
            if (generation != expectedGeneration
                    || expectedOwner != null
                    && (!expectedOwner.equals(ownerKey)
                    || !Objects.equals(expectedEpoch, epoch))) {
                return;
            }
            syncState = state;
            syncMessage = message;
        }
    }

    /**
     * Produces "instanceId:generation:base", for example "<uuid>:3:base", so keys change with
     * every owner switch.
     */
    public final String buildKey(String base) {
        return instanceId + ":" + generation + ":" + base;
    }

    /**
     * Syncs the signed-in account's phrases, either with the current cloud owner or, when
     * switchOwner is set, after first making the account's store the active one. A non-null
     * expectedEpoch must match the account's current epoch.
     */
    public final PhraseResult syncAccount(String expectedEpoch, boolean switchOwner) {
        if (!syncing.compareAndSet(false, true)) return refreshStatus();
        long startGeneration;
        synchronized (lock) {
            startGeneration = generation;
            // Resets the throttle so refreshStatus does not queue a second sync right after this
            // one.
            lastSyncTime = SystemClock.elapsedRealtime();
        }
        boolean syncAgain = false;
        SyncPlanner reconciler = null;
        String ownerForStatus = null;
        String currentEpoch = null;
        try {
            BaseBundle status = AccountStatus.read(accounts.context);
            currentEpoch = status.getString("epoch");
            if (expectedEpoch != null && !expectedEpoch.equals(currentEpoch)) {
                throw new SyncUnavailableException();
            }
            if (!status.getBoolean("active") || currentEpoch == null) {
                throw new PhraseCloudException("AUTH_REQUIRED");
            }
            String cloudScheme = status.getString("scheme");
            if (!"slh".equals(cloudScheme) && !"workphone".equals(cloudScheme)) {
                throw new PhraseCloudException("UNSUPPORTED");
            }
            // Workphone accounts use the scheme itself as their subject; other accounts take the
            // subject the status reports.
            String cloudSubject = "workphone".equals(cloudScheme)
                    ? cloudScheme : status.getString("expectedSubject");
            boolean sharedPhrases = status.getBoolean(
                    "workphone".equals(cloudSubject) ? "sharedWorkphonePhrases"
                            : "sharedPersonalPhrases");
            reconciler = new SyncPlanner(this, currentEpoch, cloudSubject,
                    startGeneration, sharedPhrases);
            ownerForStatus = reconciler.getOwnerKey();
            PhraseStore activeStore;
            synchronized (lock) {
                if (generation != startGeneration || !reconciler.isOwned()) {
                    throw new SyncUnavailableException();
                }
                // Without switchOwner, the account must already be the enabled owner with the same
                // epoch; a different account is treated as changed authorization.
                if (!switchOwner && (!enabled || !ownerForStatus.equals(ownerKey)
                        || !currentEpoch.equals(epoch))) {
                    throw new SyncUnavailableException();
                }
                if (switchOwner) {
                    // The selection is written before any field changes, so if the check or the
                    // write throws, nothing in memory has been changed yet.
                    if (accounts.getSavedRevision() <= 0L) throw new IllegalStateException();
                    saveSelection(ownerForStatus, currentEpoch, cloudSubject);
                    ownerKey = ownerForStatus;
                    epoch = currentEpoch;
                    subject = cloudSubject;
                    enabled = true;
                    generation++;
                    // startGeneration moves to the new generation so later status updates from
                    // this call still match, and the planner gets the same value.
                    startGeneration = generation;
                    rebindStore();
                }
                reconciler.generation = startGeneration;
                syncState = "syncing";
                syncMessage = "正在同步个人话术…";
                activeStore = store;
            }
            notifyPhrasesChanged();
            try (SyncClaim claim = activeStore.acquireLock()) {
                GaldeZoSession operation = new GaldeZoSession(this, ownerForStatus, currentEpoch,
                        reconciler, activeStore, claim);
                // Shared phrases are synced through the shared model with a callback; otherwise
                // the revisions are merged directly.
                if (reconciler.shared) {
                    SyncEffectsHandler callback = new SyncEffectsHandler(operation, reconciler);
                    int code = SharedPhraseModel.sync(callback);
                    // A failure recorded by the callback takes priority over the result code.
                    Exception error = callback.failure;
                    if (error != null) {
                        throw error;
                    }
                    // Code 0 is success, 1 a conflict, 2 a sync failure; any other code is treated
                    // as an error.
                    if (code == 1) {
                        throw new SyncConflictException();
                    }
                    if (code == 2) {
                        throw new SyncFailureException(0);
                    }
                    if (code != 0) {
                        throw new IllegalStateException("SHARED_PHRASE_SYNC_FAILED");
                    }
                } else {
                    new KeyboardPanel(operation, reconciler, false, 22).mergeRevisions();
                }
                synchronized (lock) {
                    // The outcome is only recorded if the account is still the owner; the same
                    // pending test as in refreshStatus decides whether another run is queued.
                    if (ownerForStatus.equals(ownerKey) && currentEpoch.equals(epoch)
                            && reconciler.isOwned()) {
                        JSONObject envelope = new JSONObject((String) claim.readRecord().payload);
                        PhraseSnapshot base = envelope.has("base")
                                ? PluginUtils.parseDocumentJson(envelope.getString("base")) : null;
                        boolean pending = base == null
                                || envelope.has("pending")
                                || !CustomerJsonUtils.areSnapshotsEqual(base, activeStore.loadState());
                        syncState = pending ? "pending" : "synced";
                        syncMessage = pending ? "本机已保存，等待同步。" : "个人话术已同步。";
                        syncAgain = pending;
                    }
                }
            }
        } catch (SyncConflictException conflict) {
            setSyncState(ownerForStatus, currentEpoch, "conflict",
                    "本机和云端修改存在冲突，本机内容已保留。可选择使用云端版本，或保留本机内容并稍后重试。",
                    startGeneration);
        } catch (PhraseCloudException cloudError) {
            // The reason selects the message: unsupported source, sign-in required, or a general
            // failure; only AUTH_REQUIRED sets the auth_required state.
            String message = "UNSUPPORTED".equals(cloudError.reason)
                    ? "当前登录来源暂未支持个人云同步，本机话术仍可使用。"
                    : "AUTH_REQUIRED".equals(cloudError.reason)
                            ? "请先在宿主完成登录，再连接个人云话术。"
                            : "云同步未完成，本机内容已保留，请稍后重试。";
            setSyncState(ownerForStatus, currentEpoch,
                    "AUTH_REQUIRED".equals(cloudError.reason)
                            ? "auth_required" : "failed", message, startGeneration);
        } catch (SyncUnavailableException changed) {
            setSyncState(ownerForStatus, currentEpoch, "auth_required",
                    "账号授权已变化，请重新连接个人云话术。", startGeneration);
        } catch (Exception error) {
            setSyncState(ownerForStatus, currentEpoch, "failed",
                    "云同步未完成，本机内容已保留，请稍后重试。", startGeneration);
        } finally {
            // The planner is closed here because it is not opened in a try-with-resources.
            if (reconciler != null) reconciler.close();
            syncing.set(false);
            notifyPhrasesChanged();
            // Queued after syncing is cleared, so the next run can claim the flag.
            if (syncAgain) scheduleBackgroundSync();
        }
        return refreshStatus();
    }

    /**
     * Makes the device-only store active; data of cloud owners stays in their own directories.
     * Returns status 6 if saving the choice fails.
     */
    public final PhraseResult switchToLocal() {
        PhraseResult result;
        synchronized (lock) {
            try {
                // Writing the selection comes before any field change, so if either of these steps
                // throws, the fields are still unchanged.
                if (accounts.getSavedRevision() <= 0L) throw new IllegalStateException();
                saveSelection("local", null, null);
                ownerKey = "local";
                epoch = null;
                subject = null;
                enabled = true;
                // Bumping the generation makes running and queued cloud syncs drop their results.
                generation++;
                rebindStore();
                syncState = "local";
                syncMessage = "当前使用本机话术，云端及其他账号的数据未删除。";
            } catch (Exception ignored) {
                return new PhraseResult(6, null, 6);
            }
            notifyPhrasesChanged();
            result = syncEngine.readLatestState();
        }
        return result;
    }

    /**
     * Writes the JSON the constructor reads back: ownerKey always, and epoch and subject only when
     * an epoch is given.
     */
    public final void saveSelection(String owner, String epochValue, String subjectValue) {
        try {
            JSONObject value = JsonObjects.of("ownerKey", owner);
            if (epochValue != null) {
                value.put("epoch", epochValue).put("subject", subjectValue);
            }
            File directory = selectionFile.getBaseFile().getParentFile();
            if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException();
            // AtomicFile writes a new file and swaps it in on finishWrite; failWrite discards the
            // partial write and keeps the previous selection.
            final FileOutputStream output = selectionFile.startWrite();
            try {
                output.write(value.toString().getBytes(StandardCharsets.UTF_8));
                selectionFile.finishWrite(output);
            } catch (Exception error) {
                selectionFile.failWrite(output);
                throw error;
            }
        } catch (Throwable error) {
            // Any error, including the checked IOException, is rethrown as it is, though the
            // method declares no exceptions.
            throw sneakyThrow(error);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the given throwable itself is thrown;
        // the RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
