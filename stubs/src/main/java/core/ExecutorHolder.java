// Stand-in for the camera pipe's thread configuration: the executor camera work runs on.
package core;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
