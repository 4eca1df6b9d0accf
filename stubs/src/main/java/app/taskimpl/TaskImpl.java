// Stand-in for the Huawei HMS tasks TaskImpl under the code's name: the task that
// app.tasks.TaskCompletionSource completes; listeners added before completion run when it completes,
// later ones at once.
package app.taskimpl;

import java.util.ArrayList;
import java.util.List;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public void addOnCompleteListener(OnCompleteListener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /** Runs and drops the waiting listeners; called under the lock once complete is set. */
    public void notifyListeners() {
        List<OnCompleteListener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }
}
