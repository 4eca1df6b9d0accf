/* Stand-in for androidx.concurrent.futures.DirectExecutor under a renamed name: runs each task at once on the
   calling thread. */
package app.future;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
