package app.keyboard;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One run that captures card bitmaps page by page (ReportRequestTask kind 0): each captured bitmap
 * is handed to EXECUTOR while the job is neither cancelled nor reported inactive by activeCheck;
 * finish ends the job once, whatever the outcome.
 */
public final class CaptureJob {
    /** Encodes the captured bitmaps off the main thread, one at a time. */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** A Function0 answering whether the job's panel still wants the result. */
    public final Object activeCheck;
    public volatile boolean cancelled;
    public volatile boolean finished;

    public CaptureJob(kotlin.jvm.functions.Function0 activeCheck) {
        this.activeCheck = activeCheck;
    }

    public final void cancel() {
        this.cancelled = true;
        finish();
    }

    public final void finish() {
        this.finished = true;
    }
}
