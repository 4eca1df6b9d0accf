// @handwritten androidx-part
// Stand-in for CameraX's direct executor singleton (CameraXExecutors.directExecutor): runs each
// task at once on the calling thread. The int is the merged class's kind (0 here).
package app.compat2;

import java.util.concurrent.Executor;

public class DefaultDispatcher implements Executor {
    public static volatile DefaultDispatcher instance;

    private final int kind;

    public DefaultDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
