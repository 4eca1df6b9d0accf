package app.keyboard;

import android.content.Context;
import app.httpcall.HttpCall;
import app.octopus.ImageError;
import app.task.BatchLambda;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Downloads one product image for a drag or share job on ImageDragSession's executor. The file goes
 * into the cache directory that LookupShareProvider serves under "original/", named with 32 hex
 * digits and the extension of the format found in the image header. Progress (bytes written, total
 * or null) reaches onProgress at most every 100 ms on the main thread. The outcome is handed over on
 * the main thread: the new session to onDownloaded, or an ImageError to onFailure. Once cancelled
 * is set, a late session is cancelled and neither callback runs.
 */
public final class ImageDownloadTask implements Runnable {
    public final HttpCall call;
    public final Context context;
    public final String tag;
    public final kb.l_2 cancelled;
    public final Function2 onProgress;
    public final Function1 onFailure;
    public final kb.p_2 result;
    public final Function1 onDownloaded;

    public ImageDownloadTask(HttpCall call, Context context, String tag, kb.l_2 cancelled, Function2 onProgress,
                             Function1 onFailure, kb.p_2 result, Function1 onDownloaded) {
        this.call = call;
        this.context = context;
        this.tag = tag;
        this.cancelled = cancelled;
        this.onProgress = onProgress;
        this.onFailure = onFailure;
        this.result = result;
        this.onDownloaded = onDownloaded;
    }

    @Override
    public final void run() {
        ImageDragSession session = null;
        ImageError failure = ImageError.DOWNLOAD_FAILED;
        File dir = new File(context.getCacheDir(), "octopus-product-original");
        File temp = null;
        // The progress flag stops late progress posts once the download has ended in cancellation.
        kb.l_2 stopped = new kb.l_2();
        jb.p_2 progress = new jb.p_2() {
            @Override
            public Object g(Object written, Object total) {
                return onProgress.invoke(written, total);
            }
        };
        try {
            dir.mkdirs();
            temp = File.createTempFile("download-", ".tmp", dir);
            TrackedImage image;
            try (FileOutputStream out = new FileOutputStream(temp)) {
                image = ImageFetcher.downloadImageTo(call, out, 3145728L, new BatchLambda(new kb.o_2(), stopped, progress, 4));
            }
            File file = new File(dir, UUID.randomUUID().toString().replace("-", "") + "." + image.extension);
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed");
            }
            temp = null;
            session = new ImageDragSession(context.getApplicationContext(), file, image, tag);
        } catch (ImageTooLargeException e) {
            failure = ImageError.TOO_LARGE;
        } catch (InvalidImageException e) {
            failure = ImageError.UNSUPPORTED_FORMAT;
        } catch (Exception e) {
            failure = ImageError.DOWNLOAD_FAILED;
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
        final ImageDragSession done = session;
        final ImageError error = failure;
        ImageDragSession.mainHandler.post(() -> {
            if (cancelled.a) {
                stopped.a = true;
                if (done != null) {
                    done.cancel();
                }
                return;
            }
            if (done == null) {
                onFailure.invoke(error);
                return;
            }
            result.b = done;
            onDownloaded.invoke(done);
        });
    }
}
