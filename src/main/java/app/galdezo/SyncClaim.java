/*
 * Gates reads and writes of the phrase sync record on a held file lock. Each read or update first
 * checks that the claim is open and its lock still valid, then opens a database from the store and
 * closes it afterwards. An update takes a record pulled through this same claim plus the revision
 * it was pulled at, and writes only if the stored revision still matches. Closing releases the
 * lock, closes the file and drops the lock path from PhraseStore's shared set.
 */
package app.galdezo;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class SyncClaim implements AutoCloseable {

    public final PhraseStore store;
    public final File lockFile;
    public final RandomAccessFile randomAccessFile;
    public final FileLock fileLock;
    public boolean closed;

    public SyncClaim(PhraseStore store, File lockFile, RandomAccessFile randomAccessFile, FileLock fileLock ) {
        this.store =store;
        this.lockFile =lockFile;
        this.randomAccessFile =randomAccessFile;
        this.fileLock =fileLock;
    }

    public synchronized SyncRecord readRecord() {
        if (closed|| !fileLock.isValid()) throw new IllegalStateException("PHRASE_SYNC_CLAIM_CLOSED");
        try (SQLiteDatabase database = store.openStore()){
            return PhraseStore.readSync(database,this);
        }
    }

    public synchronized SyncRecord updateRecord( long pulledTimestamp ,SyncRecord pulledRecord, String updatedDataJson) {
        if (closed|| !fileLock.isValid()) throw new IllegalStateException("PHRASE_SYNC_CLAIM_CLOSED");
        // Only records whose owner is this very claim instance pass; a null record or one from
        // another claim counts as a conflict.
        if (pulledRecord==null ||pulledRecord.owner!=this) throw new PhraseConflictException();
        PhraseStore.validateJson(updatedDataJson);
        try (SQLiteDatabase database = store.openStore()) {
            database.beginTransaction();
            try {
                PhraseStore.verifyStorageMode(database);
                // If the revision moved past pulledTimestamp, the throw skips
                // setTransactionSuccessful, so endTransaction rolls everything back.
                if (store.readState(database).revision!=pulledTimestamp) throw new PhraseConflictException();
                SyncRecord updatedRecord =PhraseStore.writeSync(database,pulledRecord,updatedDataJson);
                database.setTransactionSuccessful();
                return updatedRecord;
            } finally {
                database.endTransaction();
            }
        }
    }

    @Override
    public synchronized void close() {
        try {
            // The flag is set before releasing, so a second close returns at once even when the
            // first one threw.
            if (closed) return;
            closed = true;
            try {
                fileLock.release();
            } finally {
                // The nested finally blocks remove the path from LOCKED_PATHS even when release or
                // file close throws.
                try { randomAccessFile.close(); } finally { synchronized (PhraseStore.LOCKED_PATHS) { PhraseStore.LOCKED_PATHS.remove(lockFile); } }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
