// @handwritten androidx-part
// Stand-in for CameraX's serial executor singleton: runs tasks one after another, in order, on
// one daemon thread.
package app.compat2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor implements Executor {
    public static volatile TaskExecutor instance;

    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "CameraX-serial");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
