/*
 * Client for a shared phrase store that caches a PhraseGroup, checks authorization around manager
 * calls, and serializes journaled work with a per-library file lock. refresh loads the group and
 * caches it in current. importPack and runStaged require the passed group to be that exact cached
 * instance, and commit requires some group to be cached. runStaged, and any commit that finds a
 * pending entry, clear the cache, so callers must refresh again. Journaled work goes through
 * withJournal, and replyBytes maps every non-success status to a UcPhraseException code.
 */
package dev.octopus.ime.resources;

import android.content.Context;
import android.os.Looper;
import android.system.ErrnoException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountClient;
import app.bridge.DataUtils;
import app.plugin.util.SdkHelper;
import app.state.Logger2;
import app.task.ActionDispatcher;
import app.util3.AppUtils;

public final class UcPhraseClient implements AutoCloseable {
    /**
     * Library ids must pass this check before withJournal uses them as a directory name.
     */
    public static final kb.p_2 ID_PATTERN = new kb.p_2("[0-9a-f]{64}");
    public final Context context;
    public final String scope;
    public final SharedUcPhraseManager manager;
    /**
     * Null until a refresh completes, and reset to null by refresh, runStaged and CommitFunction.
     * Comparisons against it use reference identity, not equals.
     */
    public PhraseGroup current;
    public volatile boolean closed;

    public UcPhraseClient(Context context, String source, SharedUcPhraseManager sharedUcPhraseManager) {
        this.context = context;
        this.scope = source;
        this.manager = sharedUcPhraseManager;
    }

    /**
     * Only status 0 with a payload succeeds. A status-0 reply with no payload, status 1 and any
     * status outside 0 to 12, including 9, all map to UC_PHRASE_UNAVAILABLE. Callers that treat 9
     * specially, as CommitFunction does, must test it before calling this.
     */
    public final byte[] replyBytes(SharedUcPhraseManager.Reply reply) {
        requireCurrent();
        switch (reply.status) {
            case 0:
                byte[] bArr = reply.payload;
                if (bArr != null) {
                    return bArr;
                }
                throw new UcPhraseException("UC_PHRASE_UNAVAILABLE");
            case 1:
            default:
                throw new UcPhraseException("UC_PHRASE_UNAVAILABLE");
            case 2:
                throw new UcPhraseException("UC_PHRASE_AUTHORIZATION_CHANGED");
            case 3:
                throw new UcPhraseException("UC_PHRASE_SCOPE_CHANGED");
            case 4:
                throw new UcPhraseException("UC_PHRASE_READ_ONLY");
            case 5:
            case 10:
                throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
            case 6:
            case 11:
                throw new UcPhraseException("UC_PHRASE_CONFLICT");
            case 7:
            case 12:
                throw new UcPhraseException("UC_PHRASE_ACCESS_DENIED");
            case 8:
                throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
        }
    }

    @Override
    public final void close() {
        // closed is set before the manager is closed. From then on isAuthorized returns false, so
        // requireCurrent off the main thread throws UC_PHRASE_AUTHORIZATION_CHANGED.
        this.closed = true;
        this.manager.close();
    }

    public final boolean isAuthorized() {
        return !this.closed && AccountClient.matchesSourceEpoch(this.context, this.scope);
    }

    public final synchronized PackImportResult importPack(PhraseGroup phraseGroup, ImportBundle importBundle) {
        try {
            importBundle.getClass();
            requireCurrent();
            // A group from an earlier refresh is rejected as a conflict even if its contents are
            // equal, because only the cached instance passes.
            if (this.current != phraseGroup) {
                throw new UcPhraseException("UC_PHRASE_CONFLICT");
            }
            SharedUcPhraseManager.Reply reply = this.manager.execute(5, phraseGroup.revision, importBundle.packId.getBytes(StandardCharsets.US_ASCII), null, null);
            reply.getClass();
            JSONObject jSONObject = new JSONObject(new String(replyBytes(reply), pb.a_2.a));
            // Each reply field is checked against the matching group or bundle value, longs with
            // != and strings through kb.i_2.a. Any failed check raises UC_PHRASE_CONFLICT before
            // importedItemIds is read.
            if (!kb.i_2.a(jSONObject.getString("libraryId"), phraseGroup.libraryId) || !kb.i_2.a(jSONObject.getString("datasetId"), phraseGroup.datasetId) || jSONObject.getLong("revision") != phraseGroup.revision || !kb.i_2.a(jSONObject.getString("packId"), importBundle.packId) || jSONObject.getLong("packRevision") != importBundle.packRevision || !kb.i_2.a(jSONObject.getString("packSha256"), importBundle.packSha256)) {
                throw new UcPhraseException("UC_PHRASE_CONFLICT");
            }
            JSONArray jSONArray = jSONObject.getJSONArray("importedItemIds");
            String str = importBundle.packId;
            long j = importBundle.packRevision;
            String str2 = importBundle.packSha256;
            mb.a_2 range = AppUtils.createIntRange(0, jSONArray.length());
            ArrayList list = new ArrayList(xa.m_2.X(range, 10));
            Iterator iterator = range.iterator();
            while (((mb.b_2) iterator).c) {
                list.add(jSONArray.getString(((mb.b_2) iterator).nextInt()));
            }
            Set set = Collections.unmodifiableSet(xa.k_2.G0(list));
            set.getClass();
            PackImportResult packImportResult = new PackImportResult(str, j, str2, set, jSONObject.getInt("availableItems"), jSONObject.getInt("availableGroups"));
            requireCurrent();
            return packImportResult;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final synchronized PhraseGroup refresh() {
        try {
            requireCurrent();
            // Cleared before the call so that, if anything below throws, no stale group stays
            // cached and later commit, importPack or runStaged calls need a refresh.
            this.current = null;
            SharedUcPhraseManager.Reply reply = this.manager.execute(0, 0, null, null, null);
            reply.getClass();
            JSONArray jSONArray = new JSONArray(new String(replyBytes(reply), pb.a_2.a));
            // The reply is a JSON array: element 0 is a boolean and element 1 is the object that
            // holds libraryId, datasetId, revision, groups and items.
            JSONObject jSONObject = jSONArray.getJSONObject(1);
            String string = jSONObject.getString("libraryId");
            string.getClass();
            // ResponseMapper.fileExists runs under the library's journal lock, so this also
            // rejects an id that fails ID_PATTERN and fails when another holder has the lock.
            boolean booleanValue = ((Boolean) withJournal(string, ResponseMapper.fileExists)).booleanValue();
            String string2 = jSONObject.getString("datasetId");
            string2.getClass();
            long j = jSONObject.getLong("revision");
            // True only when element 0 is true and the journal check returned false. For example,
            // element 0 true with a journal result of true gives false.
            boolean z = jSONArray.getBoolean(0) && !booleanValue;
            JSONArray jSONArray2 = jSONObject.getJSONArray("groups");
            jSONArray2.getClass();
            List parsePhraseArray = PhraseSources.parsePhraseArray(jSONArray2, ResponseMapper.groupJson);
            JSONArray jSONArray3 = jSONObject.getJSONArray("items");
            jSONArray3.getClass();
            PhraseGroup phraseGroup = new PhraseGroup(string, string2, j, z, booleanValue, parsePhraseArray, PhraseSources.parsePhraseArray(jSONArray3, ResponseMapper.phraseJson));
            requireCurrent();
            this.current = phraseGroup;
            return phraseGroup;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final synchronized CommandResult commit(boolean z) {
        requireCurrent();
        PhraseGroup phraseGroup = this.current;
        // The cached group only picks which library's journal is locked. CommitFunction then
        // clears current if it finds a pending entry.
        if (phraseGroup != null) {
            return (CommandResult) withJournal(phraseGroup.libraryId, new CommitFunction(this, z));
        }
        throw new UcPhraseException("UC_PHRASE_REFRESH_REQUIRED");
    }

    public final void requireCurrent() {
        // One branch enforces authorization by throwing UC_PHRASE_AUTHORIZATION_CHANGED when
        // isAuthorized is false. The other branch only logs BACKGROUND_THREAD_REQUIRED and
        // returns.
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            if (!isAuthorized()) {
                throw new UcPhraseException("UC_PHRASE_AUTHORIZATION_CHANGED");
            }
            return;
        }
        Logger2.logError("BACKGROUND_THREAD_REQUIRED");
    }

    public final Object withJournal(String str, jb.l_2 consumer) {
        try {
            // The id becomes a directory name under octopus/uc-commands in no-backup storage, so
            // it must pass ID_PATTERN or UC_PHRASE_SCOPE_CHANGED is thrown.
            if (!ID_PATTERN.b(str)) {
                throw new UcPhraseException("UC_PHRASE_SCOPE_CHANGED");
            }
            File file = new File(this.context.getNoBackupFilesDir(), "octopus/uc-commands/".concat(str));
            try {
                // Callees may throw ErrnoException undeclared; this keeps its catch clause below legal.
                if (false) {
                    throw (ErrnoException) null;
                }
                // mkdirs returns false when the directory already exists, so isDirectory separates
                // that case from a real failure.
                if (!file.mkdirs() && !file.isDirectory()) {
                    throw new UcPhraseException("UC_PHRASE_JOURNAL_UNAVAILABLE");
                }
                RandomAccessFile randomAccessFile = new RandomAccessFile(new File(file, "claim.lock"), "rw");
                Object apply;
                try {
                    // tryLock never waits. A lock held by another process returns null, and one
                    // held in this process throws OverlappingFileLockException; both end as
                    // UC_PHRASE_JOURNAL_BUSY.
                    FileLock tryLock = randomAccessFile.getChannel().tryLock();
                    if (tryLock == null) {
                        throw new UcPhraseException("UC_PHRASE_JOURNAL_BUSY");
                    }
                    try {
                        // Authorization is checked again once the lock is held, and the journal is
                        // given a callback bound to requireCurrent.
                        requireCurrent();
                        apply = consumer.a(new PendingPhraseJournal(file, this.scope, new ActionDispatcher(0, this, UcPhraseClient.class, "requireCurrent", "requireCurrent()V", 0, 0, 17)));
                    } catch (Throwable th2) {
                        SdkHelper.closeQuietly(tryLock, th2);
                        throw th2;
                    }
                    SdkHelper.closeQuietly(tryLock, null);
                } catch (Throwable th3) {
                    DataUtils.closeWithSuppressed(randomAccessFile, th3);
                    throw th3;
                }
                randomAccessFile.close();
                return apply;
            } catch (OverlappingFileLockException unused) {
                throw new UcPhraseException("UC_PHRASE_JOURNAL_BUSY");
            } catch (IOException unused2) {
                throw new UcPhraseException("UC_PHRASE_JOURNAL_UNAVAILABLE");
            } catch (ErrnoException unused3) {
                throw new UcPhraseException("UC_PHRASE_JOURNAL_UNAVAILABLE");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final long runStaged(PhraseGroup phraseGroup, jb.l_2 consumer) {
        requireCurrent();
        // current is cleared before running, so the group must be refreshed afterward whatever the
        // outcome. The consumer runs inside RevisionReadFunction under the journal lock.
        if (this.current == phraseGroup) {
            this.current = null;
            return ((Number) withJournal(phraseGroup.libraryId, new RevisionReadFunction(phraseGroup, consumer, this))).longValue();
        }
        throw new UcPhraseException("UC_PHRASE_CONFLICT");
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
