package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.state.DispatchTask;

/**
 * Runs its tasks one after another on the executor: each drain (DispatchTask 23) runs one task
 * and submits the next drain while tasks remain.
 */
public final class TaskQueue implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();
    public final AtomicBoolean draining = new AtomicBoolean(false);

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
        executor.execute(new DispatchTask(23, this));
    }
}
