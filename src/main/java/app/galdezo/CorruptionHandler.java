/*
 * Database error handler that turns every corruption report into an exception: kind 0 throws
 * SQLiteDatabaseCorruptException, and any other kind throws IllegalStateException, each with a
 * fixed message.
 */
package app.galdezo;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

public final class CorruptionHandler implements DatabaseErrorHandler {

    public final int kind;

    public CorruptionHandler(int kind) {
        this.kind = kind;
    }

    @Override public void onCorruption(SQLiteDatabase database) {
        switch (kind) {
            case 0: throw new SQLiteDatabaseCorruptException("PHRASE_STORAGE_CORRUPT");
            default: throw new IllegalStateException("IDENTITY_DATABASE_CORRUPT");
        }
    }
}
