package dev.octopus.ime.dalberel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import gb.j_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.octopus.util.UriFiles;

import kb.i_2;

import app.state.c_2;

/**
 * A read-only provider for files resolved from the URI by UriFiles.findUriPath. Insert, update and
 * delete throw.
 */
public final class DalbeRelMediaProvider extends ContentProvider {
    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getType(Uri uri) {
        Context context = getContext();
        if (context != null) {
            File data1 = UriFiles.findUriPath(context, uri);
            if (data1 != null) {
                String lowerCase = j_2.j0(data1);
                // The match is case-sensitive. Any extension other than "png" or "webp", including
                // none, is reported as JPEG.
                if (lowerCase.equals("png")) {
                    return "image/png";
                }
                if (lowerCase.equals("webp")) {
                    return "image/webp";
                }
                return "image/jpeg";
            }
            // A URI that resolves to no file has no type.
            return null;
        }
        c_2.e("Required value was null.");
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String str) throws FileNotFoundException {
        // Only read access is offered
        if (!str.equals("r")) {
            throw new FileNotFoundException();
        }
        Context context = getContext();
        if (context != null) {
            File dataPath = UriFiles.findUriPath(context, uri);
            if (dataPath != null) {
                // Each call returns a new read-only descriptor.
                return ParcelFileDescriptor.open(dataPath, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            throw new FileNotFoundException();
        }
        c_2.e("Required value was null.");
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Context context = getContext();
        if (context != null) {
            File dataPath = UriFiles.findUriPath(context, uri);
            // An unresolved URI gives a null cursor, not an empty one.
            if (dataPath == null) {
                return null;
            }
            if (strArr == null) {
                // The default projection is the two OpenableColumns fields: display name and size.
                strArr = new String[]{"_display_name", "_size"};
            }
            MatrixCursor matrixCursor = new MatrixCursor(strArr);
            ArrayList arrayList = new ArrayList(strArr.length);
            for (String str3 : strArr) {
                // Unknown columns get null, so the row matches the projection width. For example,
                // ["_size","title"] gives [file length, null].
                arrayList.add(i_2.a(str3, "_display_name") ? dataPath.getName() : i_2.a(str3, "_size") ? Long.valueOf(dataPath.length()) : null);
            }
            matrixCursor.addRow(arrayList);
            return matrixCursor;
        }
        c_2.e("Required value was null.");
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException();
    }

    public static final int NO_FLAGS = 0;
}
