/*
 * Exposes one same-app operation through the ContentProvider call interface: a "revoke" call whose
 * argument is handed to DataUtils.broadcastExtensionChange, with the long it yields returned under
 * "savedRevision". query and getType return null, and insert, delete and update throw
 * UnsupportedOperationException.
 */
package dev.octopus.ime.extension;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;

import java.util.Objects;

import app.bridge.DataUtils;

public final class ExtensionPermissionProvider extends ContentProvider {
    public final boolean onCreate() {
        return true;
    }

    /**
     * Checks run in a fixed order: a caller from another uid is rejected before the method name is
     * examined, so such callers only ever see the access-denied error. The method must be exactly
     * "revoke" and extras must be null. Because the method is synchronized, concurrent calls on
     * this provider run one at a time.
     */
    public final synchronized Bundle call(String method, String arg, Bundle extras) {
        Objects.requireNonNull(method);

        if (Binder.getCallingUid() != Process.myUid()) {
            throw new IllegalStateException("EXTENSION_PERMISSION_ACCESS_DENIED");
        }

        if (!"revoke".equals(method)) {
            throw new IllegalArgumentException("EXTENSION_PERMISSION_METHOD_INVALID");
        }

        if (extras != null) {
            throw new IllegalArgumentException("EXTENSION_PERMISSION_METHOD_INVALID");
        }

        Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (arg == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Only reached with a non-null context and argument; the returned long is passed back
        // unchanged in the result bundle.
        long savedRevision = DataUtils.broadcastExtensionChange(context, arg);

        Bundle result = new Bundle();
        result.putLong("savedRevision", savedRevision);
        return result;
    }

    public final Cursor query(
        Uri uri,
        String[] projection,
        String selection,
        String[] selectionArgs,
        String sortOrder
    ) {
        Objects.requireNonNull(uri);
        return null;
    }

    public final String getType(Uri uri) {
        Objects.requireNonNull(uri);
        return null;
    }

    public final Uri insert(Uri uri, ContentValues values) {
        Objects.requireNonNull(uri);

        throw new UnsupportedOperationException();
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Objects.requireNonNull(uri);

        throw new UnsupportedOperationException();
    }

    public final int update(
        Uri uri,
        ContentValues values,
        String selection,
        String[] selectionArgs
    ) {
        Objects.requireNonNull(uri);

        throw new UnsupportedOperationException();
    }
}
