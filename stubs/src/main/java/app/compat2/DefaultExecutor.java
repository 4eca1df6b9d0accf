// @handwritten androidx-part
// Stand-in for CameraX's default (IO) executor singleton: a small pool of daemon threads for
// blocking work.
package app.compat2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultExecutor implements Executor {
    public static volatile DefaultExecutor instance;

    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService pool = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "CameraX-io-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
