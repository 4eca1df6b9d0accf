/*
 * Keeps one owner's phrase snapshot in a single-row SQLite table, with a companion sync-journal
 * row, under a file lock in the same directory. A new store is first built as a staging database,
 * checked to be empty at revision 0, and then renamed into place. Every open forces
 * rollback-journal mode with EXTRA synchronous and migrates schema versions 0, 1 and 2 to 3 inside
 * one transaction. acquireLock claims the lock inside this process and across processes, then adds
 * the journal_revision column and trigger that readSync and writeSync query. saveState does a
 * compare-and-set on the stored revision, can update the sync journal in the same transaction, and
 * re-reads the row before and after commit.
 */
package app.galdezo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.system.Os;

import app.camerax.PluginUtils;
import app.compat.CompatUtils;
import locking.LockBusyException;
import app.state.Logger2;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhraseStore {
    /**
     * Sidecar names SQLite can place beside a database: the rollback journal, the write-ahead log
     * and its shared-memory index. They are checked both beside the staging file and beside the
     * state file.
     */
    public static final String[] SUFFIXES = {"-journal", "-wal", "-shm"};
    // Lock files already claimed inside this process.
    public static final HashSet LOCKED_PATHS = new HashSet();
    /**
     * The live database, state.db. openStore treats its existence as the sign that the store was
     * already created.
     */
    public final File stateFile;
    /**
     * Built and verified first, then renamed onto stateFile, so a half-created database is not
     * seen under the state name.
     */
    public final File stagingFile;
    /**
     * Must equal the id inside every stored snapshot. The value "local" also lifts the cloud
     * length limits and is the only owner allowed through the version 2 legacy migration.
     */
    public final String owner;

    public PhraseStore(File directory, String owner) {
        List<PhraseGroup> groups = Collections.singletonList(PhraseGroup.ungrouped());
        List<PhraseEntry> phrases = Collections.EMPTY_LIST;
        // Limits: the owner is 1 to 256 characters, starting with a letter or digit, followed by
        // letters, digits, '_', '.', ':' or '-'. There are at most 31 groups for "local" and 30
        // for other owners, and at most 100 phrases. For example, "cloud:user_1" passes, while
        // "_x" or a 257-character id fails.
        if (owner == null || !owner.matches("[A-Za-z0-9][A-Za-z0-9_.:-]{0,255}") || groups == null || groups.size() > ("local".equals(owner) ? 31 : 30) || phrases == null || phrases.size() > 100) {
            Logger2.fail("PHRASE_LIMIT_OR_REVISION");
            throw null;
        }
        boolean local = "local".equals(owner);
        HashSet groupIds = new HashSet();
        ArrayList safeGroups = new ArrayList();
        for (PhraseGroup group : groups) {
            if (group == null) {
                Logger2.fail("PHRASE_GROUP_DUPLICATE");
                throw null;
            }
            String name = group.name;
            String id = group.id;
            // A repeated group id is rejected. The same set is used below to check each phrase's
            // group reference.
            if (!groupIds.add(id)) {
                Logger2.fail("PHRASE_GROUP_DUPLICATE");
                throw null;
            }
            // Only non-local owners cap group names, at 20 Unicode code points, so an emoji stored
            // as a surrogate pair counts as one.
            if (!local && name.codePointCount(0, name.length()) > 20) {
                Logger2.fail("PHRASE_CLOUD_GROUP_LIMIT");
                throw null;
            }
            safeGroups.add(new PhraseGroup(group.order, id, name));
        }
        // The "ungrouped" group must be present, since it is the fallback group id that
        // parseSettingsV2 gives items without one.
        if (!groupIds.contains("ungrouped")) {
            Logger2.fail("PHRASE_UNGROUPED_MISSING");
            throw null;
        }
        HashSet phraseIds = new HashSet();
        ArrayList safePhrases = new ArrayList();
        for (PhraseEntry phrase : phrases) {
            // Each phrase needs an id not seen before and a groupId naming one of the accepted
            // groups.
            if (phrase == null || !phraseIds.add(phrase.id) || !groupIds.contains(phrase.groupId)) {
                Logger2.fail("PHRASE_DUPLICATE_OR_GROUP");
                throw null;
            }
            if (!local) {
                String title = phrase.title;
                // Non-local owners cap titles at 40 code points. The phrase text is not
                // length-checked here.
                if (title.codePointCount(0, title.length()) > 40) {
                    Logger2.fail("PHRASE_CLOUD_TITLE_LIMIT");
                    throw null;
                }
            }
            safePhrases.add(new PhraseEntry(phrase.id, phrase.title, phrase.text, phrase.order, phrase.version, phrase.groupId));
        }
        Collections.unmodifiableList(safeGroups);
        Collections.unmodifiableList(safePhrases);
        // Only the two file paths and the owner are kept. Nothing is opened until a method runs.
        this.stateFile = new File(directory, "state.db");
        this.stagingFile = new File(directory, "state.db.initializing");
        this.owner = owner;
    }

    // Claims the sync lock both inside this process and across processes.
    public final SyncClaim acquireLock() {
        try {
            ensureParentDir();
            // The lock file sits beside state.db, inside the canonical form of its parent
            // directory.
            File lockFile = new File(this.stateFile.getParentFile().getCanonicalFile(), "sync.lock");
            // A lock path whose canonical form differs, such as a symbolic link, is refused: it is
            // reported as storage unavailable and null is returned.
            if (!lockFile.equals(lockFile.getCanonicalFile())) {
                Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
                return null;
            }
            // Java file locks belong to the whole process, so a second tryLock from this process
            // on the same file would throw OverlappingFileLockException. The shared set turns that
            // case into an immediate LockBusyException.
            synchronized (LOCKED_PATHS) {
                if (!LOCKED_PATHS.add(lockFile)) {
                    throw new LockBusyException();
                }
            }
            RandomAccessFile lock = null;
            Throwable opened;
            try {
                lock = new RandomAccessFile(lockFile, "rw");
                // tryLock returns null when another process holds the lock. That is reported as
                // busy instead of waiting.
                FileLock channelLock = lock.getChannel().tryLock();
                if (channelLock == null) {
                    throw new LockBusyException();
                }
                // Opening under the lock creates or migrates the store. upgradeSyncSchema must run
                // before any readSync, because readSync names journal_revision, a column that the
                // version 0 to 2 paths in openDatabase do not create.
                SQLiteDatabase database = openStore();
                try {
                    upgradeSyncSchema(database);
                } catch (Throwable th) {
                    try {
                        database.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                database.close();
                // On success, the open file, the channel lock and the path entry in LOCKED_PATHS
                // are handed to the SyncClaim. This method does not release them.
                return new SyncClaim(this, lockFile, lock, channelLock);
            } catch (Exception | Error t) {
                opened = t;
            }
            // Closing the file also releases its channel lock. The path entry is removed in both
            // branches, so a later acquireLock can try again.
            if (lock != null) {
                try {
                    lock.close();
                } catch (Throwable th) {
                    synchronized (LOCKED_PATHS) {
                        LOCKED_PATHS.remove(lockFile);
                    }
                    throw th;
                }
            }
            synchronized (LOCKED_PATHS) {
                LOCKED_PATHS.remove(lockFile);
            }
            throw opened;
        } catch (Throwable t) {
            // Checked exceptions such as IOException leave this method without being declared.
            throw sneakyThrow(t);
        }
    }

    // Creates the state file through the staging file when it is missing, then opens it.
    public final SQLiteDatabase openStore() {
        try {
            ensureParentDir();
            // Creation runs only while state.db is missing. An existing file is opened as it is.
            if (!this.stateFile.exists()) {
                // Reports through Logger2 if state.db or any of its sidecars is present.
                checkOrphans();
                // A staging path that exists but is not a regular file, such as a directory, is
                // reported and null is returned.
                if (this.stagingFile.exists() && !this.stagingFile.isFile()) {
                    Logger2.report("PHRASE_STAGE_INVALID");
                    return null;
                }
                // Stale sidecars are deleted only when there is no staging file or it is empty. A
                // non-empty staging file keeps them, since SQLite may need a journal beside it
                // when reopening that file.
                if (!this.stagingFile.exists() || this.stagingFile.length() == 0) {
                    for (String suffix : SUFFIXES) {
                        File sidecar = new File(this.stagingFile.getPath() + suffix);
                        if (sidecar.exists() && (!sidecar.isFile() || !sidecar.delete())) {
                            Logger2.report("PHRASE_STAGE_UNAVAILABLE");
                            return null;
                        }
                    }
                }
                try {
                    // Builds or reopens the staging database and checks that it still holds
                    // revision 0 with no phrases.
                    initStaging();
                } catch (SQLiteDatabaseCorruptException e) {
                    checkOrphans();
                    for (String suffix : SUFFIXES) {
                        File sidecar = new File(this.stagingFile.getPath() + suffix);
                        if (sidecar.exists() && (!sidecar.isFile() || !sidecar.delete())) {
                            Logger2.report("PHRASE_STAGE_UNAVAILABLE");
                            return null;
                        }
                    }
                    if (this.stagingFile.exists() && (!this.stagingFile.isFile() || !this.stagingFile.delete())) {
                        Logger2.report("PHRASE_STAGE_UNAVAILABLE");
                        return null;
                    }
                    initStaging();
                }
                // The rename moves only the main file, so any sidecar still beside staging after
                // it was closed means the database is not settled. Creation stops and null is
                // returned.
                for (String suffix : SUFFIXES) {
                    File sidecar = new File(this.stagingFile.getPath() + suffix);
                    if (sidecar.exists()) {
                        Logger2.report("PHRASE_STAGE_UNSETTLED");
                        return null;
                    }
                }
                // Checked again just before the rename, which replaces any file already at the
                // state path.
                checkOrphans();
                // Os.rename uses rename(2). Within one directory it changes the name in a single
                // step, so readers see either no state.db or the complete file.
                Os.rename(this.stagingFile.getPath(), this.stateFile.getPath());
            }
            // Only a non-empty regular file is opened, and without the create flag. Anything else
            // is reported as invalid and null is returned.
            if (this.stateFile.isFile() && this.stateFile.length() != 0) {
                return openDatabase(this.stateFile, false);
            }
            Logger2.report("PHRASE_STATE_INVALID");
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Opens the database in rollback-journal mode and migrates its schema to version 3.
    public final SQLiteDatabase openDatabase(File file, boolean initializing) throws JSONException {
        CorruptionHandler corruptionHandler = new CorruptionHandler(0);
        // Only a staging open (initializing true) may create the file. The state file must already
        // exist.
        SQLiteDatabase database = initializing ? SQLiteDatabase.openOrCreateDatabase(file.getPath(), null, corruptionHandler) : SQLiteDatabase.openDatabase(file.getPath(), null, 0, corruptionHandler);
        try {
            database.disableWriteAheadLogging();
            Cursor cursor = database.rawQuery("PRAGMA journal_mode=DELETE", null);
            try {
                if (!cursor.moveToFirst() || !"delete".equalsIgnoreCase(cursor.getString(0))) {
                    throw new IllegalStateException("PHRASE_JOURNAL_MODE");
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            cursor.close();
            // verifyStorageMode later expects this setting to read back as 3, which is EXTRA.
            database.execSQL("PRAGMA synchronous=EXTRA");
            // All checks and migrations run in one transaction, so a failed step leaves the stored
            // version and tables unchanged.
            database.beginTransaction();
            try {
                verifyStorageMode(database);
                int version = database.getVersion();
                // Version 0 means a database with no schema yet. It is allowed only while
                // initializing and only if it has no user tables, so an unrelated file is never
                // taken over.
                if (version == 0) {
                    if (!initializing) {
                        throw new IllegalStateException("PHRASE_SCHEMA_UNKNOWN");
                    }
                    Cursor foreignCursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%'", null);
                    try {
                        if (foreignCursor.moveToFirst()) {
                            throw new IllegalStateException("PHRASE_SCHEMA_UNKNOWN");
                        }
                    } catch (Throwable th) {
                        if (foreignCursor != null) {
                            try {
                                foreignCursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    foreignCursor.close();
                    // CHECK(id=1) limits each of these tables to a single row.
                    database.execSQL("CREATE TABLE phrase_state (id INTEGER PRIMARY KEY CHECK(id=1), revision INTEGER NOT NULL, payload TEXT NOT NULL)");
                    // Seed row: revision 0, this owner, only the ungrouped group and no phrases.
                    // The schema goes straight to version 3.
                    database.execSQL("INSERT INTO phrase_state(id,revision,payload) VALUES(1,0,?)", new Object[]{PluginUtils.toJsonString(new PhraseSnapshot(0L, this.owner, Collections.singletonList(PhraseGroup.ungrouped()), Collections.EMPTY_LIST))});
                    database.execSQL("CREATE TABLE phrase_sync (id INTEGER PRIMARY KEY CHECK(id=1), payload TEXT NOT NULL)");
                    database.execSQL("INSERT INTO phrase_sync(id,payload) VALUES(1,'{}')");
                    database.setVersion(3);
                }
                // A version 1 payload holds only a phrase list. readStateRow wraps it into a full
                // snapshot under this owner, which is written back before the sync table is added.
                if (database.getVersion() == 1) {
                    PhraseSnapshot snapshot = readStateRow(database);
                    database.execSQL("UPDATE phrase_state SET payload=? WHERE id=1 AND revision=?", new Object[]{PluginUtils.toJsonString(snapshot), Long.valueOf(snapshot.revision)});
                    database.execSQL("CREATE TABLE phrase_sync (id INTEGER PRIMARY KEY CHECK(id=1), payload TEXT NOT NULL)");
                    database.execSQL("INSERT INTO phrase_sync(id,payload) VALUES(1,'{}')");
                    database.setVersion(3);
                }
                // A version 2 store may already have phrase_sync. Without it, the payload uses the
                // older settings layout, and only a "local" store may convert it.
                if (database.getVersion() == 2) {
                    Cursor syncCursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='phrase_sync'", null);
                    boolean hasSync;
                    try {
                        hasSync = syncCursor.moveToFirst();
                    } catch (Throwable th) {
                        if (syncCursor != null) {
                            try {
                                syncCursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    syncCursor.close();
                    if (!hasSync) {
                        if (!"local".equals(this.owner)) {
                            throw new IllegalStateException("PHRASE_OWNER");
                        }
                        PhraseSnapshot legacySnapshot = readLegacyState(database);
                        database.execSQL("UPDATE phrase_state SET payload=? WHERE id=1 AND revision=?", new Object[]{PluginUtils.toJsonString(legacySnapshot), Long.valueOf(legacySnapshot.revision)});
                        database.execSQL("CREATE TABLE phrase_sync (id INTEGER PRIMARY KEY CHECK(id=1), payload TEXT NOT NULL)");
                        database.execSQL("INSERT INTO phrase_sync(id,payload) VALUES(1,'{}')");
                    }
                    // Both rows are parsed to prove the version 2 data is valid before the version
                    // is raised.
                    readState(database);
                    readSyncPayload(database);
                    database.setVersion(3);
                }
                // Any other version, such as 4, is refused.
                if (database.getVersion() != 3) {
                    throw new IllegalStateException("PHRASE_SCHEMA_UNKNOWN");
                }
                PhraseSnapshot current = readState(database);
                readSyncPayload(database);
                // A staging database must still be in its seed state. For example, revision 1, or
                // any stored phrase, fails here.
                if (initializing && (current.revision != 0 || !current.phrases.isEmpty())) {
                    throw new IllegalStateException("PHRASE_STAGE_NOT_INITIAL");
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return database;
        } catch (Exception e) {
            database.close();
            throw e;
        }
    }

    public final void initStaging() throws JSONException {
        // Opens with creation allowed, then checks the seed state again. The handle is closed on
        // both the success and the failure path.
        SQLiteDatabase stagingDatabase = openDatabase(this.stagingFile, true);
        try {
            PhraseSnapshot snapshot = readState(stagingDatabase);
            if (snapshot.revision != 0 || !snapshot.phrases.isEmpty()) {
                throw new IllegalStateException("PHRASE_STAGE_NOT_INITIAL");
            }
        } catch (Throwable t) {
            try {
                stagingDatabase.close();
            } catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
        stagingDatabase.close();
    }

    public final PhraseSnapshot loadState() {
        // Each call opens its own handle and closes it after reading. A close failure is attached
        // as suppressed to a read failure.
        SQLiteDatabase database = openStore();
        PhraseSnapshot snapshot;
        try {
            snapshot = readState(database);
        } catch (Throwable th) {
            try {
                database.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        database.close();
        return snapshot;
    }

    public final PhraseSnapshot readStateRow(SQLiteDatabase database) throws JSONException {
        // Cursor type 1 is FIELD_TYPE_INTEGER and 3 is FIELD_TYPE_STRING. The row must have id 1,
        // an integer revision and a text payload.
        Cursor cursor = database.rawQuery("SELECT id,revision,payload FROM phrase_state", null);
        PhraseSnapshot phraseSnapshot;
        try {
            if (!cursor.moveToFirst() || cursor.getType(0) != 1 || cursor.getLong(0) != 1 || cursor.getType(1) != 1 || cursor.getType(2) != 3) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            long revision = cursor.getLong(1);
            String payload = cursor.getString(2);
            // A second row, or a payload over 512,000 characters, is rejected.
            if (cursor.moveToNext() || payload == null || payload.length() > 512000) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            // For version 1 rows, the payload is parsed as an item list only. Groups reset to just
            // the ungrouped group, and the owner is taken from this store.
            phraseSnapshot = new PhraseSnapshot(revision, this.owner, Collections.singletonList(PhraseGroup.ungrouped()), PluginUtils.parsePhraseItems(payload));
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return phraseSnapshot;
    }

    public final PhraseSnapshot readState(SQLiteDatabase database) {
        // Same row checks as readStateRow, except that a missing row gets its own code,
        // PHRASE_STATE_MISSING.
        Cursor cursor = database.rawQuery("SELECT id,revision,payload FROM phrase_state", null);
        PhraseSnapshot snapshot;
        try {
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("PHRASE_STATE_MISSING");
            }
            if (cursor.getType(0) != 1 || cursor.getLong(0) != 1 || cursor.getType(1) != 1 || cursor.getType(2) != 3) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            long revision = cursor.getLong(1);
            String payload = cursor.getString(2);
            if (cursor.moveToNext() || payload == null || payload.length() > 512000) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            // Here the payload is the full snapshot document.
            snapshot = PluginUtils.parseDocumentJson(payload);
            // The revision column and the revision inside the JSON must agree, and the snapshot id
            // must be this store's owner. For example, a column value of 5 with a JSON revision of
            // 4 fails.
            if (snapshot.revision != revision || !this.owner.equals(snapshot.id)) {
                throw new IllegalStateException("PHRASE_OWNER_OR_REVISION");
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return snapshot;
    }

    // Writes the next revision, optionally advancing the sync journal in the same transaction.
    public final PhraseSnapshot saveState(long expectedRevision, PhraseSnapshot snapshot, SyncRecord expectedSync, String nextSyncPayload) throws JSONException {
        SQLiteDatabase database = openStore();
        PhraseSnapshot confirmedSnapshot;
        try {
            database.beginTransaction();
            try {
                verifyStorageMode(database);
                // Compare-and-set: the stored revision must still be the one the caller expects.
                // Otherwise a PhraseConflictException is thrown and nothing is written.
                if (readState(database).revision != expectedRevision) {
                    throw new PhraseConflictException();
                }
                String owner = this.owner;
                String snapshotOwner = snapshot.id;
                long revision = snapshot.revision;
                if (!owner.equals(snapshotOwner)) {
                    throw new IllegalArgumentException("PHRASE_OWNER");
                }
                // The new revision must be exactly one higher; for example, an expected revision
                // of 7 needs a snapshot revision of 8. Long.MAX_VALUE is refused because adding 1
                // would overflow.
                if (expectedRevision == Long.MAX_VALUE || revision != expectedRevision + 1) {
                    throw new IllegalArgumentException("PHRASE_REVISION");
                }
                // The sync journal is written first, in the same transaction, so a journal
                // conflict also rolls back the state write. With a null expectedSync,
                // nextSyncPayload is not used.
                if (expectedSync != null) {
                    writeSync(database, expectedSync, nextSyncPayload);
                }
                // The WHERE revision guard repeats the check above at the SQL level.
                database.execSQL("UPDATE phrase_state SET revision=?,payload=? WHERE id=1 AND revision=?", new Object[]{Long.valueOf(revision), PluginUtils.toJsonString(snapshot), Long.valueOf(expectedRevision)});
                // The re-read inside the transaction compares the whole snapshot, not just its
                // revision.
                if (!readState(database).equals(snapshot)) {
                    throw new IllegalStateException("PHRASE_SAVE_UNCONFIRMED");
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Read again after commit to confirm the row was kept. A mismatch throws after the
            // commit, when the new revision may already be stored.
            confirmedSnapshot = readState(database);
            if (!confirmedSnapshot.equals(snapshot)) {
                throw new IllegalStateException("PHRASE_SAVE_UNCONFIRMED");
            }
        } catch (Throwable th) {
            try {
                database.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        database.close();
        return confirmedSnapshot;
    }

    public static SyncRecord readSync(SQLiteDatabase database, SyncClaim claim) {
        // Selects journal_revision, which exists only after upgradeSyncSchema. The revision must
        // be a non-negative integer and the payload a JSON object.
        Cursor cursor = database.rawQuery("SELECT journal_revision,payload FROM phrase_sync WHERE id=1", null);
        SyncRecord syncRecord;
        try {
            if (!cursor.moveToFirst() || cursor.getType(0) != 1 || cursor.getLong(0) < 0 || cursor.getType(1) != 3) {
                throw new IllegalStateException("PHRASE_SYNC_INVALID");
            }
            String payload = cursor.getString(1);
            validateJson(payload);
            // The record's timestamp field carries the journal revision, and its owner field
            // carries the claim.
            syncRecord = new SyncRecord(cursor.getLong(0), payload, claim);
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return syncRecord;
    }

    // Replaces the sync payload only if the journal still matches the expected record.
    public static SyncRecord writeSync(SQLiteDatabase database, SyncRecord expected, String payload) {
        SyncRecord current = readSync(database, (SyncClaim) expected.owner);
        long journalRevision = current.timestamp;
        // Both the journal revision and the payload must match the expected record. Either
        // mismatch is treated as a conflict.
        if (journalRevision != expected.timestamp || !((String) current.payload).equals((String) expected.payload)) {
            throw new PhraseConflictException();
        }
        // Math.addExact throws ArithmeticException at Long.MAX_VALUE instead of wrapping to a
        // negative value.
        long nextJournalRevision = Math.addExact(journalRevision, 1L);
        // The statement sets only the payload, and the trigger from upgradeSyncSchema then raises
        // journal_revision. For example, at journal revision 4 the update leaves 5, so the re-read
        // must show 5 together with the new payload.
        database.execSQL("UPDATE phrase_sync SET payload=? WHERE id=1 AND journal_revision=?", new Object[]{payload, Long.valueOf(journalRevision)});
        SyncRecord confirmed = readSync(database, (SyncClaim) expected.owner);
        if (confirmed.timestamp == nextJournalRevision && ((String) confirmed.payload).equals(payload)) {
            return confirmed;
        }
        // An update that cannot be confirmed is reported, and null is returned.
        Logger2.report("PHRASE_SYNC_UNCONFIRMED");
        return null;
    }

    public static String readSyncPayload(SQLiteDatabase database) {
        // Used during migration, before journal_revision may exist, so it reads only id and
        // payload. There must be exactly one row, with id 1.
        Cursor cursor = database.rawQuery("SELECT id,payload FROM phrase_sync", null);
        String payload;
        try {
            if (!cursor.moveToFirst() || cursor.getType(0) != 1 || cursor.getLong(0) != 1 || cursor.getType(1) != 3) {
                throw new IllegalStateException("PHRASE_SYNC_INVALID");
            }
            payload = cursor.getString(1);
            if (cursor.moveToNext()) {
                throw new IllegalStateException("PHRASE_SYNC_INVALID");
            }
            validateJson(payload);
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return payload;
    }

    public static void validateJson(String payload) {
        // A null payload, or one longer than 4,194,304 characters, goes to Logger2.fail and
        // returns without being parsed.
        if (payload == null || payload.length() > 4194304) {
            Logger2.fail("PHRASE_SYNC_INVALID");
            return;
        }
        try {
            // Parsing into a JSONObject requires a JSON object at the top level, so a top-level
            // array or scalar fails. The JSONException is rethrown unchecked.
            new JSONObject(payload);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Adds the journal revision column and the trigger that advances it on every payload update.
    public static void upgradeSyncSchema(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            // table_info returns one row per column, with the column's name under "name". Scanning
            // for journal_revision makes the ALTER run only once, so repeated calls are harmless.
            Cursor cursor = database.rawQuery("PRAGMA table_info(phrase_sync)", null);
            boolean hasRevision = false;
            try {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    hasRevision |= "journal_revision".equals(cursor.getString(nameIndex));
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            cursor.close();
            if (!hasRevision) {
                // The existing row gets 0 by default, and the CHECK keeps the value a non-negative
                // integer.
                database.execSQL("ALTER TABLE phrase_sync ADD COLUMN journal_revision INTEGER NOT NULL DEFAULT 0 CHECK(typeof(journal_revision)='integer' AND journal_revision>=0)");
            }
            // The trigger fires only on updates of payload, and its own statement changes only
            // journal_revision, so it does not fire again. Each payload write therefore raises the
            // revision by exactly one.
            database.execSQL("CREATE TRIGGER IF NOT EXISTS phrase_sync_advance_revision AFTER UPDATE OF payload ON phrase_sync BEGIN UPDATE phrase_sync SET journal_revision=old.journal_revision+1 WHERE id=old.id; END");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static PhraseSnapshot readLegacyState(SQLiteDatabase database) throws JSONException {
        // Same row checks as readState. The payload is parsed in the version 2 settings layout,
        // keeping the row's revision.
        Cursor cursor = database.rawQuery("SELECT id,revision,payload FROM phrase_state", null);
        PhraseSnapshot snapshot;
        try {
            if (!cursor.moveToFirst() || cursor.getType(0) != 1 || cursor.getLong(0) != 1 || cursor.getType(1) != 1 || cursor.getType(2) != 3) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            long revision = cursor.getLong(1);
            String payload = cursor.getString(2);
            if (cursor.moveToNext() || payload == null || payload.length() > 512000) {
                throw new IllegalStateException("PHRASE_STATE_INVALID");
            }
            snapshot = parseSettingsV2(revision, payload);
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return snapshot;
    }

    public final void ensureParentDir() {
        File parent = this.stateFile.getParentFile();
        // isDirectory is checked again after mkdirs fails, because another thread or process may
        // have created the directory in the meantime. Only a directory that is still missing is
        // reported.
        if (!parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            Logger2.report("PHRASE_STORAGE_UNAVAILABLE");
        }
    }

    public final void checkOrphans() {
        // Without state.db, any leftover state sidecar is reported as an orphan. With state.db
        // present, the file is reported as having appeared. Nothing is deleted here.
        if (!this.stateFile.exists()) {
            for (String suffix : SUFFIXES) {
                if (new File(this.stateFile.getPath() + suffix).exists()) {
                    Logger2.report("PHRASE_ORPHAN_STATE");
                    return;
                }
            }
            return;
        }
        Logger2.report("PHRASE_AUTHORITY_APPEARED");
    }

    public static void verifyStorageMode(SQLiteDatabase database) {
        Cursor journal = database.rawQuery("PRAGMA journal_mode", null);
        try {
            Cursor synchronous = database.rawQuery("PRAGMA synchronous", null);
            try {
                if (!journal.moveToFirst() || !"delete".equalsIgnoreCase(journal.getString(0)) || !synchronous.moveToFirst() || synchronous.getInt(0) != 3) {
                    throw new IllegalStateException("PHRASE_STORAGE_MODE_UNCONFIRMED");
                }
            } catch (Throwable th) {
                if (synchronous != null) {
                    try {
                        synchronous.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            synchronous.close();
        } catch (Throwable th3) {
            if (journal != null) {
                try {
                    journal.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
            }
            throw th3;
        }
        journal.close();
    }

    // Rethrows checked failures without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so the cast is never checked and the
        // original throwable propagates unchanged. Callers write throw sneakyThrow(t) so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * The local phrases of a version 2 state row: groups [{id, name, order}] and items
     * [{id, title, text, groupId, order, version}], where a missing group, order or version takes
     * the local default ("ungrouped", list position, 0).
     */
    static PhraseSnapshot parseSettingsV2(long revision, String payload) throws JSONException {
        JSONObject root = new JSONObject(payload);
        java.util.ArrayList<PhraseGroup> groups = new java.util.ArrayList<>();
        // The ungrouped group always comes first, so a listed group without an order defaults to
        // i+1 after it; for example, the second listed group gets 2. An "ungrouped" entry in the
        // array is skipped so the id is not added twice.
        groups.add(PhraseGroup.ungrouped());
        JSONArray groupArray = root.optJSONArray("groups");
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            JSONObject group = groupArray.getJSONObject(i);
            if (!"ungrouped".equals(group.getString("id"))) {
                groups.add(new PhraseGroup(group.optInt("order", i + 1), group.getString("id"), group.getString("name")));
            }
        }
        java.util.ArrayList<PhraseEntry> items = new java.util.ArrayList<>();
        // "items" is required, and a missing array throws JSONException. "groups" is optional.
        JSONArray itemArray = root.getJSONArray("items");
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject item = itemArray.getJSONObject(i);
            items.add(new PhraseEntry(item.getString("id"), item.optString("title", ""), item.getString("text"),
                    item.optInt("order", i), item.optLong("version", 0L), item.optString("groupId", "ungrouped")));
        }
        // The owner is fixed as "local", matching openDatabase, which lets only a "local" store
        // reach this conversion.
        return new PhraseSnapshot(revision, "local", groups, items);
    }
}
