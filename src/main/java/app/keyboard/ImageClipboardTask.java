/*
 * Runnable whose work is chosen by state, reading six untyped slots that hold different types in
 * each state. State 0 hands the slots to PluginUtils.completeDownload. State 1 decodes image
 * bytes, writes them to a file as PNG, puts a content URI for that file on the clipboard, and
 * reports the outcome through the callback. The argument order given to a constructor must match
 * the casts its state case applies in run.
 */
package app.keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.FileProvider;

import app.bridge.DataUtils;
import app.camerax.PluginUtils;
import adapter.CameraUseCaseAdapter;
import kb.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public final class ImageClipboardTask implements Runnable {
    public final int state;
    public final Object payload;
    public final Object target;
    public final Object holder;
    public final Object resolver;
    public final Object clipboard;
    public final Object callback;

    /**
     * General constructor: the slots are filled in argument order, with the state last.
     */
    public ImageClipboardTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.state = i;
        this.payload = obj;
        this.target = obj2;
        this.holder = obj3;
        this.resolver = obj4;
        this.clipboard = obj5;
        this.callback = obj6;
    }

    /**
     * State-0 constructor; consumer goes into holder, consumer2 into resolver, ref into clipboard
     * and ref2 into callback, which is the order case 0 reads them back.
     */
    public ImageClipboardTask(kb.l_2 boolHolder, ImageDragSession imageDragSession, jb.l_2 consumer, kb.p_2 ref, kb.p_2 ref2, jb.l_2 consumer2) {
        this.state = 0;
        this.payload = boolHolder;
        this.target = imageDragSession;
        this.holder = (Lambda) consumer;
        this.clipboard = ref;
        this.callback = ref2;
        this.resolver = (Lambda) consumer2;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                PluginUtils.completeDownload((kb.l_2) this.payload, (ImageDragSession) this.target, (jb.l_2) this.holder, (kb.p_2) this.clipboard, (kb.p_2) this.callback, (jb.l_2) this.resolver);
                return;
            case 1:
                byte[] bArr = (byte[]) this.payload;
                File file = (File) this.target;
                rc.a_2 contextHolder = (rc.a_2) this.holder;
                ContentResolver contentResolver = (ContentResolver) this.resolver;
                ClipboardManager clipboardManager = (ClipboardManager) this.clipboard;
                ca.k_2 result = (ca.k_2) this.callback;
                try {
                    // If the bytes cannot be decoded, the result is null and compress throws a
                    // NullPointerException, which the catch below reports as a write failure.
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    decodeByteArray.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byteArrayOutputStream.writeTo(fileOutputStream);
                    } catch (Throwable th) {
                        // If writeTo fails, the stream is closed with that failure recorded as
                        // suppressed, then rethrown to the outer catch; on success it is closed at
                        // the next step.
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            DataUtils.closeWithSuppressed(fileOutputStream, th);
                            throw th2;
                        }
                    }
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A write failure is reported and the method returns before the clipboard is
                    // touched.
                    result.a("Error", "Failed to write image", e.getMessage());
                    return;
                }
                try {
                    Context context = contextHolder.a;
                    if (context != null) {
                        StringBuilder sb = new StringBuilder();
                        Context context2 = contextHolder.a;
                        if (context2 != null) {
                            // The provider authority is the package name followed by ".provider",
                            // and the URI it gives for the file is what goes on the clipboard.
                            clipboardManager.setPrimaryClip(ClipData.newUri(contentResolver, "image.png", FileProvider.d(context, sb.append(context2.getPackageName()).append(".provider").toString(), file)));
                            // Success is reported with a null value, only after the clip is set.
                            result.d(null);
                            return;
                        }
                        // With a null context control reaches Intrinsics.f and then throw null;
                        // any exception raised there is caught below and reported like a write
                        // failure.
                        Intrinsics.f("context");
                        throw null;
                    }
                    Intrinsics.f("context");
                    throw null;
                } catch (Exception e2) {
                    result.a("Error", "Failed to write image", e2.getMessage());
                    return;
                }
            // Any other state passes the five slots to CameraUseCaseAdapter.q.
            default:
                ((CameraUseCaseAdapter) this.payload).q((h0.e0_2) this.target, (h0.e0_2) this.holder, (r0.o_2) this.resolver, (r0.o_2) this.clipboard, (Map.Entry) this.callback);
                return;
        }
    }
}
