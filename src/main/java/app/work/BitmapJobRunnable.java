package app.work;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.keyboard.CaptureJob;
import app.task.ControllerCallback;

/**
 * Encodes one captured card bitmap of a CaptureJob on CaptureJob.EXECUTOR (ReportRequestTask kind
 * 0 posts it with kind 1). The PNG bytes go to pages; once pages holds pageCount entries the job
 * ends and the callback gets true. A cancelled or inactive job recycles the bitmap and ends
 * without calling back; a bitmap that cannot be encoded ends the job with false.
 */
public final class BitmapJobRunnable implements Runnable {
    public final CaptureJob job;
    public final Bitmap bitmap;
    public final ControllerCallback callback;
    public final int pageCount;
    public final ArrayList pages;
    public final int kind;

    public BitmapJobRunnable(CaptureJob job, Bitmap bitmap, ControllerCallback callback, int pageCount, ArrayList pages, int kind) {
        this.job = job;
        this.bitmap = bitmap;
        this.callback = callback;
        this.pageCount = pageCount;
        this.pages = pages;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (job.cancelled || !((Boolean) ((kotlin.jvm.functions.Function0) job.activeCheck).invoke()).booleanValue()) {
            bitmap.recycle();
            job.finish();
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean encoded;
        try {
            encoded = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            bitmap.recycle();
        }
        if (!encoded) {
            job.finish();
            callback.invoke(Boolean.FALSE);
            return;
        }
        boolean complete;
        synchronized (pages) {
            pages.add(stream.toByteArray());
            complete = pages.size() >= pageCount;
        }
        if (complete) {
            job.finish();
            callback.invoke(Boolean.TRUE);
        }
    }
}
