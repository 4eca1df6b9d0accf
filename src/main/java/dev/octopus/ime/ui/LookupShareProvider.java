/*
 * Read-only content provider that maps URIs under the package's ".octopus.product.images"
 * authority to cached image files and serves them through openFile, query and getType. Each of
 * those calls resolveFile first, which checks the URI shape, picks a directory and rejects missing
 * or stale files with FileNotFoundException. insert, update and delete always throw
 * UnsupportedOperationException. query reports a display name and size for the single file, and
 * getType maps it to a TrackedImage mime type.
 */
package dev.octopus.ime.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import dev.octopus.ime.resources.CustomerJsonUtils;

import gb.j_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kb.a_2;
import kb.i_2;
import kb.p_2;

import app.state.Logger2;

import app.keyboard.TrackedImage;

public final class LookupShareProvider extends ContentProvider {
    /**
     * The string describes 32 lowercase hex characters followed by .jpg; JPG_PATTERN.b gates
     * single-segment names, and IMAGE_PATTERN.b gates names under original/, which may also end in
     * png or webp.
     */
    public static final p_2 JPG_PATTERN = new p_2("[a-f0-9]{32}\\.jpg");
    public static final p_2 IMAGE_PATTERN = new p_2("[a-f0-9]{32}\\.(jpg|png|webp)");


    // 仅解析本 authority 下、24 小时内仍存在的缓存图片
    public File resolveFile(final Uri uri) {
        try {
            Context context = getContext();
            if ( context != null ) {
                // The authority must pass i_2.a against the package name plus
                // ".octopus.product.images", and any query or fragment is rejected, so only bare
                // paths resolve.
                if ( !i_2.a(uri.getAuthority(), context.getPackageName() + ".octopus.product.images")
                        || uri.getQuery() != null || uri.getFragment() != null ) {
                    throw new FileNotFoundException();
                }
                List<String> segments = uri.getPathSegments();
                // The last path segment is taken as the file name; an empty path has none and
                // fails.
                String name = segments.isEmpty() ? null : segments.get(segments.size() - 1);
                if ( name == null ) throw new FileNotFoundException();
                File dir;
                // Two shapes are accepted: a single segment such as "<32 hex>.jpg" resolves in
                // CustomerJsonUtils.getImageDir, and "original/<32 hex>.png" resolves in
                // octopus-product-original under the cache directory; any other shape fails.
                if ( segments.size() == 1 && JPG_PATTERN.b(name) ) {
                    dir = CustomerJsonUtils.getImageDir(context);
                } else {
                    if ( segments.size() != 2 || !i_2.a(segments.get(0), "original") || !IMAGE_PATTERN.b(name) ) {
                        throw new FileNotFoundException();
                    }
                    dir = new File(context.getCacheDir(), "octopus-product-original");
                    // The folder is created if absent; a fresh folder holds no file, so the check
                    // below still fails.
                    dir.mkdirs();
                }
                File file = new File(dir, name);
                // 86400000 ms is 24 hours, so a file last modified 25 hours ago is treated as
                // absent, and so is a directory with the requested name.
                if ( !file.isFile() || System.currentTimeMillis() - file.lastModified() > 86400000L ) {
                    throw new FileNotFoundException();
                }
                return file;
            }
            // Without a Context no file can be resolved, so the warning is logged and null goes
            // back to the caller.
            Logger2.warn("Required value was null.");
            return null;
        } catch ( Throwable thrown ) {
            // A FileNotFoundException thrown above leaves through sneakyThrow unchanged, so
            // methods without a throws clause still propagate it.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // Exactly one TrackedImage must match: a duplicate match returns null, and no match throws.
        String fileName = j_2.j0(resolveFile(uri));
        TrackedImage member = null;
        boolean passed = false;
        a_2 entries = new a_2(TrackedImage.values());
        while ( entries.hasNext() ) {
            TrackedImage item = (TrackedImage) entries.next();
            if ( item.extension.equals(fileName) ) {
                if ( passed ) {
                    Logger2.warn("Collection contains more than one matching element.");
                    return null;
                }
                member = item;
                passed = true;
            }
        }
        if ( !passed ) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return member.mimeType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the exact mode "r" is served; "w", "rw" or "rwt" fail as not found.
        if ( !mode.equals("r") ) throw new FileNotFoundException();
        // 0x10000000 is the value of ParcelFileDescriptor.MODE_READ_ONLY.
        return ParcelFileDescriptor.open(resolveFile(uri), 0x10000000);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File target = resolveFile(uri);
        // A null projection means both supported columns; otherwise only the requested columns
        // that pass i_2.a against "_display_name" or "_size" are kept, in request order.
        String[] cols = projection == null ? new String[] { "_display_name", "_size" } : projection;
        List<Object> kept = new ArrayList<>();
        for ( String col : cols ) {
            if ( i_2.a(col, "_display_name") || i_2.a(col, "_size") ) kept.add(col);
        }
        String[] resolved = kept.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(resolved);
        List<Object> row = new ArrayList<>(resolved.length);
        // Builds the single row in the same order as the kept columns: the display name is the
        // "货品图." prefix plus j_2.j0 of the file, and every other kept column gets the file length
        // in bytes.
        for ( String col : resolved ) {
            Object value;
            if ( i_2.a(col, "_display_name") ) {
                value = "货品图.".concat(j_2.j0(target));
            } else {
                value = target.length();
            }
            row.add(value);
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
