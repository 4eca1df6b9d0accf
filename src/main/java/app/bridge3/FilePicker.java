/*
 * Lets the Flutter side pick documents through the system picker, then stages each picked document
 * as a private cache copy capped at a byte limit. attach installs a channel handler that records
 * one pending pick in host and launches the picker. pickFile later turns one returned URI into a
 * StagedFile: it reads the display name and size, then streams the bytes into a temp file.
 * cacheLock and cacheCleared are shared statics, so the cache directory is emptied at most once
 * while the class stays loaded, before the first copy is written there.
 */
package app.bridge3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import app.analysis.BridgeState;
import app.galdezo.SyncRecord;
import app.state.Logger2;

public final class FilePicker {

    // Guards the one-time sweep of the picked-files cache directory.
    public static final BridgeAction cacheLock = new BridgeAction(4);
    /**
     * Set to true after the first sweep and only read or written under cacheLock, so later picks
     * keep files that earlier picks staged.
     */
    public static boolean cacheCleared = false;

    /**
     * The extension taken from a display name becomes the temp file suffix only when this pattern
     * accepts it; otherwise the suffix is .tmp.
     */
    public static final kb.p_2 namePattern = new kb.p_2("[A-Za-z0-9]{1,16}");

    public final Handler mainHandler;

    /**
     * The channel created by attach, stored after its handler is installed.
     */
    public BridgeState listener;

    /**
     * The pending pick record; while it is non-null, every new pick call is answered with busy.
     */
    public SyncRecord host;

    public FilePicker() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registers the picker's channel. "pick" {maxBytes, allowMultiple, mimeTypes} opens the system
     * document picker as request 48272, which MainActivity.onActivityResult answers with the staged
     * files. One pick runs at a time; the byte limit travels in the pick record's timestamp slot.
     */
    public final void attach(Activity activity, BinaryMessenger messenger) {
        BridgeState channel = new BridgeState(messenger, "com.ralvevia.octopus/file_picker");
        channel.attach(activity);
        // Only "pick" is handled and any other method gets notImplemented; the checks run in
        // order: attached activity first, then no pick pending.
        channel.setStreamHandler((MethodChannel.MethodCallHandler) (call, result) -> {
            if (!"pick".equals(call.method)) {
                result.notImplemented();
                return;
            }
            Activity current = channel.getActivity();
            if (current == null) {
                result.error("activity_detached", null, null);
                return;
            }
            if (this.host != null) {
                result.error("busy", null, null);
                return;
            }
            Number maxBytes = (Number) call.argument("maxBytes");
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Boolean.TRUE.equals(call.argument("allowMultiple")));
            List mimeTypes = (List) call.argument("mimeTypes");
            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, (String[]) mimeTypes.toArray(new String[0]));
            }
            // Only longValue is read, so any numeric Dart value works; without maxBytes the limit
            // is Long.MAX_VALUE, which a long byte count cannot exceed, so nothing is rejected for
            // size.
            SyncRecord record = new SyncRecord(maxBytes != null ? maxBytes.longValue() : Long.MAX_VALUE, result, null);
            // host is set before launching, so a call arriving during the launch already sees
            // busy.
            this.host = record;
            try {
                current.startActivityForResult(intent, 48272);
            } catch (ActivityNotFoundException e) {
                // Clearing host when no picker app exists lets the next pick proceed instead of
                // answering busy.
                this.host = null;
                result.error("unavailable", e.getMessage(), null);
            }
        });
        this.listener = channel;
    }

    /**
     * Returns null after a warning when the scheme check against "content" fails. Otherwise the
     * StagedFile carries a display name plus either a staged copy with its exact byte count or a
     * null file with the size that exceeded limit. Every failure, checked ones included,
     * propagates through sneakyThrow.
     */
    public static StagedFile pickFile(Context context, Uri uri, long limit) {
        try {
            String displayName = null;
            Long originSize = null;
            if (kb.i_2.a(uri.getScheme(), "content")) {
                ContentResolver resolver = context.getContentResolver();
                // Only DISPLAY_NAME and SIZE are requested; a missing column or a null SIZE leaves
                // that local null, and an empty cursor leaves both null.
                Cursor cursor = resolver.query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int ni = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (ni >= 0) {
                                displayName = cursor.getString(ni);
                            }
                            int si = cursor.getColumnIndex(OpenableColumns.SIZE);
                            if (si >= 0 && !cursor.isNull(si)) {
                                originSize = Long.valueOf(cursor.getLong(si));
                            }
                        }
                    } catch (Throwable e) {
                        // Closes the cursor while keeping e as the primary failure.
                        m.b_2.H(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
                // A name that is null or fails the p0 check is rebuilt from the MIME type, for
                // example image/png gives file.png; an unknown or missing type gives plain file.
                if (displayName == null || pb.h_2.p0(displayName)) {
                    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                    displayName = ext != null ? "file." + ext : "file";
                }
                // A reported size above limit returns early without copying anything; an unknown
                // size falls through to the copy, where the limit is checked again against the
                // bytes actually read.
                if (originSize != null && originSize.longValue() > limit) {
                    return new StagedFile((File) null, originSize.longValue(), displayName);
                }
                String raw = pb.h_2.A0(displayName, '.', "");
                String suffix = namePattern.b(raw) ? ".".concat(raw) : ".tmp";
                File dir;
                // Directory creation and the one-time sweep run under cacheLock, so concurrent
                // picks neither race on mkdirs nor sweep twice; each sweep happens before any temp
                // file is created, so no staged copy is swept by a later call.
                synchronized (cacheLock) {
                    dir = new File(context.getCacheDir(), "im-picked-files");
                    // Fails with IOException when the directory is absent and cannot be created.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("Cache unavailable");
                    }
                    if (!cacheCleared) {
                        File[] l = dir.listFiles();
                        if (l != null) {
                            for (File f : l) {
                                f.delete();
                            }
                        }
                        cacheCleared = true;
                    }
                }
                // createTempFile picks a unique name between the attachment- prefix and the
                // suffix, so concurrent picks never share an output file.
                File output = File.createTempFile("attachment-", suffix, dir);
                long total = 0L;
                boolean tooLarge = false;
                try {
                    InputStream input = resolver.openInputStream(uri);
                    if (input == null) {
                        throw new IOException("File stream unavailable");
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(output);
                        try {
                            // Copies in 64 KiB chunks. With limit 100000, the first read brings
                            // total to 65536 and is written; a second full read brings total to
                            // 131072, over the limit, so that chunk is not written and 131072
                            // becomes the reported size, a lower bound rather than the full
                            // length.
                            byte[] buf = new byte[65536];
                            while (true) {
                                // Interrupting the copying thread aborts the copy with an
                                // IOException, and the outer catch then deletes the partial file.
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new IOException("Picker closed");
                                }
                                int n = input.read(buf);
                                if (n < 0) {
                                    break;
                                }
                                total += (long) n;
                                if (total > limit) {
                                    tooLarge = true;
                                    break;
                                }
                                out.write(buf, 0, n);
                            }
                        } catch (Throwable e) {
                            m.b_2.H(out, e);
                            throw e;
                        }
                        // On the normal path the output is closed before the input; on failure
                        // each stream is closed through m.b_2.H instead.
                        out.close();
                    } catch (Throwable e) {
                        m.b_2.H(input, e);
                        throw e;
                    }
                    input.close();
                } catch (Throwable e) {
                    // Any failure while opening, copying or closing deletes the output before
                    // rethrowing, so no partial copy stays in the cache.
                    output.delete();
                    throw e;
                }
                if (tooLarge) {
                    // Over the limit: the partial copy is discarded.
                    output.delete();
                    return new StagedFile((File) null, total, displayName);
                }
                // Success: size equals the bytes written, which is at most limit.
                return new StagedFile(output, total, displayName);
            }
            Logger2.warn("Invalid document URI");
            return null;
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees that this path cannot complete normally;
            // sneakyThrow itself always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked failures unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
