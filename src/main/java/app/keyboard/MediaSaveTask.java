/*
 * Runs one of two background jobs, picked by which constructor set mode. Mode 0 checks that a drag
 * session is still live, grants read access on a list of content URIs to a fixed external package,
 * starts a drag of those URIs from a view, posts a follow-up runnable on the shared TaskRunner
 * handler, and reports the outcome through a boolean callback. Mode 1 copies a local file into a
 * new MediaStore image or video row and answers a Flutter MethodChannel result on the activity's
 * UI thread, deleting the row if a step throws. The untyped slots below carry each mode's
 * arguments, and run casts them back.
 */
package app.keyboard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.bridge.DataUtils;
import app.bridge3.AudioImportResultTask;
import app.bridge3.ErrorReportTask;
import app.bridge3.MimeTypes;
import app.compat2.CommonUtils;
import app.core.SettingsCallbackLambda;
import app.dalberel.ShareTaskRunnable;
import io.flutter.plugin.common.MethodChannel;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaSaveTask implements Runnable {
    /**
     * 0 selects the drag branch in run and 1 the MediaStore branch; run's default case handles
     * every value other than 0.
     */
    public final int mode;

    /**
     * Both modes share these slots: the drag constructor fills them in declaration order, while
     * the save constructor puts the file path in fourth and the format in fifth, and run reads
     * them back the same way.
     */
    public final Object first;
    public final Object second;
    public final Serializable third;
    public final Serializable fourth;
    /**
     * In mode 0 this must be true for a drag to proceed; in mode 1 run inverts it to choose video
     * over image.
     */
    public final boolean flag;
    public final Serializable fifth;
    public final Object sixth;

    public MediaSaveTask(ImageDragSession session, AtomicBoolean cancelFlag, Function0 action, ArrayList uris, boolean flag, Function1 callback, View view) {
        this.mode = 0;
        this.first = session;
        this.second = cancelFlag;
        this.third = (Lambda) action;
        this.fourth = uris;
        this.flag = flag;
        this.fifth = (Lambda) callback;
        this.sixth = view;
    }

    public MediaSaveTask(boolean flag, ContentResolver resolver, Activity activity, String displayName, String format, String path, MethodChannel.Result result) {
        this.mode = 1;
        this.flag = flag;
        this.first = resolver;
        this.second = activity;
        this.third = displayName;
        this.fifth = format;
        this.fourth = path;
        this.sixth = result;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final ImageDragSession ownerRenderer = (ImageDragSession) this.first;
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                final Function0 action = (Function0) this.third;
                final ArrayList list = (ArrayList) this.fourth;
                final Function1 consumer = (Function1) this.fifth;
                final View view = (View) this.sixth;
                final Context context = ownerRenderer.context;
                // The session's cancel flag is cleared only if it is still this task's flag, so a
                // flag set later by another task is left in place.
                if (ownerRenderer.cancelFlag == atomicBoolean) {
                    ownerRenderer.cancelFlag = null;
                }
                // Cancellation, or the action returning false, ends the task without a reply: the
                // URIs are revoked and the callback is never invoked.
                if (atomicBoolean.get() || ownerRenderer.cancelled || !(Boolean) action.invoke()) {
                    TaskRunner.revokeAll(context, list);
                    return;
                }
                // A false flag, or a URI count that differs from the session's siblings count (for
                // example 3 URIs for 4 siblings), revokes the URIs and reports false.
                if (!this.flag || list.size() != ownerRenderer.siblings.size()) {
                    TaskRunner.revokeAll(context, list);
                    consumer.invoke(Boolean.FALSE);
                    return;
                }
                Object invoke;
                try {
                    for (final Object uri : list) {
                        // 1 = read permission
                        context.grantUriPermission("com.tencent.mm", (Uri) uri, 1);
                    }
                    // The action is checked again after the grants; an exception from a grant or
                    // from the action becomes a Result.Failure, which the next check reads as
                    // false.
                    invoke = (Boolean) action.invoke();
                }
                catch (final Throwable exception) {
                    invoke = new Result.Failure(exception);
                }
                if (!(Boolean) (invoke instanceof Result.Failure ? Boolean.FALSE : invoke)) {
                    TaskRunner.revokeAll(context, list);
                    consumer.invoke(Boolean.FALSE);
                    return;
                }
                Object dragged;
                try {
                    // Exceptions from startDragging are also mapped to false rather than
                    // propagating.
                    dragged = ownerRenderer.startDragging(view, list, new SettingsCallbackLambda(29, ownerRenderer, list));
                }
                catch (final Throwable exception2) {
                    dragged = new Result.Failure(exception2);
                }
                final Boolean b = (Boolean) (dragged instanceof Result.Failure ? Boolean.FALSE : dragged);
                // Delay for the posted runnable: 120000 ms (two minutes) after a successful drag,
                // and 0 ms after a failed one, so it runs on the handler's next turn.
                final long n = b ? 120000L : 0L;
                // Nothing is posted for an empty list; the runnable gets the list as returned by
                // C0.
                if (!list.isEmpty()) {
                    final List copy = xa.k_2.C0(list);
                    TaskRunner.handler.postDelayed(new ShareTaskRunnable(1, context, copy), n);
                }
                // The callback gets true only when startDragging returned true.
                consumer.invoke(b);
                return;
            }
            default: {
                final ContentResolver contentResolver = (ContentResolver) this.first;
                final Activity activity = (Activity) this.second;
                final String s = (String) this.third;
                final String s2 = (String) this.fifth;
                final String s3 = (String) this.fourth;
                final MethodChannel.Result methodResult = (MethodChannel.Result) this.sixth;
                final boolean flag = !this.flag; // the caller (saveToGallery) passes isImage; flag here means video
                Uri insert = null;
                try {
                    Uri uri3;
                    // From API 29 the collection is addressed on the primary external volume and
                    // relative_path is supported; older versions use the legacy
                    // EXTERNAL_CONTENT_URI and set no relative path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        uri3 = flag ? MediaStore.Video.Media.getContentUri("external_primary") : MediaStore.Images.Media.getContentUri("external_primary");
                    }
                    else {
                        uri3 = (flag ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    final ContentValues values = new ContentValues();
                    values.put("_display_name", s);
                    // The MIME type is derived from the format string through MimeTypes.resolve;
                    // the display name is stored as given.
                    values.put("mime_type", MimeTypes.resolve(s2));
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put("relative_path", flag ? Environment.DIRECTORY_MOVIES + "/\u516b\u722a\u9c7c" : Environment.DIRECTORY_PICTURES + "/\u516b\u722a\u9c7c");
                    }
                    // insert is declared outside the try so the catch below can delete a row whose
                    // write failed.
                    insert = contentResolver.insert(uri3, values);
                    if (insert == null) {
                        throw new IllegalStateException("MediaStore insert returned null");
                    }
                    final OutputStream outputStream = contentResolver.openOutputStream(insert);
                    if (outputStream == null) {
                        throw new IllegalStateException("openOutputStream returned null");
                    }
                    // Each nested catch rethrows after handing the throwable and its stream to
                    // DataUtils.closeWithSuppressed, so a copy failure still reaches the outer
                    // catch; on success the two streams are closed in order below.
                    try {
                        final FileInputStream inputStream = new FileInputStream(new File(s3));
                        try {
                            CommonUtils.copyStream(inputStream, outputStream);
                        }
                        catch (final Throwable t) {
                            try {
                                throw t;
                            }
                            finally {
                                DataUtils.closeWithSuppressed(inputStream, t);
                            }
                        }
                        inputStream.close();
                    }
                    catch (final Throwable t) {
                        try {
                            throw t;
                        }
                        finally {
                            DataUtils.closeWithSuppressed(outputStream, t);
                        }
                    }
                    outputStream.close();
                    // The success reply and the error reply both go through runOnUiThread, because
                    // MethodChannel results are answered on the main thread.
                    activity.runOnUiThread(new AudioImportResultTask(methodResult, 1));
                    return;
                }
                catch (final Exception ex) {
                    // Only Exception is caught here; the partial MediaStore row is removed, and a
                    // failed delete is ignored so the error reply is still sent.
                    if (insert != null) {
                        try {
                            contentResolver.delete(insert, null, null);
                        }
                        catch (final Exception ignored) {
                        }
                    }
                    activity.runOnUiThread(new ErrorReportTask(methodResult, ex, 0));
                }
                return;
            }
        }
    }
}
