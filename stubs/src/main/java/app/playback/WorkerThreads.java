// Stand-in for the plugins' shared background executor.
package app.playback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerThreads {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private WorkerThreads() {
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }
}
