// Stand-in for the Xiaomi push SDK statistics scheduler (app.stats.CountRetryTask and
// CountUploadTask are its jobs): counts the records waiting for upload and for retry, and runs
// work on its executor.
package app.stats;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountScheduler {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final AtomicInteger pendingUploads = new AtomicInteger();
    public final AtomicInteger pendingRetries = new AtomicInteger();

    public int pendingUploadCount() {
        return pendingUploads.get();
    }

    public int pendingRetryCount() {
        return pendingRetries.get();
    }
}
