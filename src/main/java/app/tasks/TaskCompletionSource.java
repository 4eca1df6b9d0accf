package app.tasks;

import app.taskimpl.TaskImpl;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    /**
     * Only the first completion counts: once complete is set, later setException or setResult
     * calls are ignored.
     */
    public final void setException(final Exception exception) {
        final TaskImpl task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // Wakes threads waiting on the lock, then notifies listeners while the lock is
                // still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    /**
     * First caller wins, same as setException; a null result still marks the task complete.
     */
    public final void setResult(final Object result) {
        final TaskImpl task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
