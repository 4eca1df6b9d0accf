/*
 * Runs one of two jobs for an AlbumShareActivity, chosen by mode. Mode 0 ends the share, passing
 * sendPending as the first flag and its negation as the second. Any other mode publishes each file
 * in cleanupFiles to the shared image collection as a pending JPEG, clears the pending flag on all
 * of them only after every write succeeded, and on any failure deletes every row it inserted.
 * Either outcome is then posted to the activity's main handler in a TaskRunnable with code 3.
 */
package app.dalberel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import dev.octopus.ime.dalberel.AlbumShareActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.recorder.TaskRunnable;

public final class SaveImagesRunnable implements Runnable {
    public final int mode;
    public final AlbumShareActivity activity;

    public SaveImagesRunnable(AlbumShareActivity albumShareActivity, int mode) {
        this.mode = mode;
        this.activity = albumShareActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                boolean sendPending = this.activity.sendPending;
                this.activity.finishShare(sendPending, !sendPending);
                return;
            }
            default: {
                // Holds every row inserted so far, so a failure at any later step can remove all
                // partial results.
                ArrayList<Uri> insertedUris = new ArrayList<>();
                Object result;
                try {
                    Iterator iterator = this.activity.cleanupFiles.iterator();
                    while (iterator.hasNext()) {
                        File file = (File) iterator.next();
                        // Session validity is checked before each file, after all writes and after
                        // unpending, so a session that ends mid-run aborts into cleanup.
                        if (!this.activity.isSessionValid()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // Insert as pending so the image is hidden until fully written.
                        ContentResolver contentResolver = this.activity.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put("_display_name", file.getName());
                        values.put("mime_type", "image/jpeg");
                        values.put("relative_path", "Pictures/\u516b\u722a\u9c7c");
                        values.put("is_pending", Integer.valueOf(1));
                        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // A null insert aborts; no row exists for this file, so only earlier rows
                        // need deleting.
                        if (insert == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        insertedUris.add(insert);
                        try (OutputStream outputStream = this.activity.getContentResolver().openOutputStream(insert);
                             FileInputStream fileInputStream = new FileInputStream(file)) {
                            l0.i_2.g(fileInputStream, outputStream);
                        }
                    }
                    if (!this.activity.isSessionValid()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    for (Uri uri : insertedUris) {
                        ContentResolver contentResolver = this.activity.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put("is_pending", Integer.valueOf(0));
                        // Each update must report exactly one changed row; any other count fails
                        // the run and deletes every inserted row, including ones already unpended.
                        if (contentResolver.update(uri, values, null, null) != 1) {
                            throw new IllegalStateException("Check failed.");
                        }
                    }
                    if (!this.activity.isSessionValid()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    result = wa.k_2.a;
                } catch (Throwable e) {
                    // Any Throwable, session-check failures included, becomes a wa.e_2 result
                    // instead of escaping, and the instanceof test below selects cleanup.
                    result = new wa.e_2(e);
                }
                if (result instanceof wa.e_2) {
                    for (Uri uri : insertedUris) {
                        // Delete errors are swallowed so one failed delete neither stops cleanup
                        // of the rest nor the posting of the result.
                        try {
                            this.activity.getContentResolver().delete(uri, null, null);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // An empty cleanupFiles list posts the wa.k_2.a result without touching the
                // content resolver.
                this.activity.mainHandler.post(new TaskRunnable(3, this.activity, result));
                return;
            }
        }
    }
}
