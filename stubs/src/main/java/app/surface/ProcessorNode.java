// Stand-in for CameraX's SurfaceProcessorNode: runs work on its executor until released.
package app.surface;

import app.errors.ErrorHandler;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessorNode {
    public final AtomicBoolean released = new AtomicBoolean(false);
    private final Executor executor;

    public ProcessorNode(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task, ErrorHandler onError) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                onError.accept(e);
            }
        });
    }
}
