// Adapter for the Huawei HMS TaskImpl under its minified name g7.c_2: a = lock, b = complete,
// d(listener) = add a completion listener (run at once when already complete).
package g7;

import java.util.ArrayList;
import java.util.List;

import app.tasks.OnCompleteListener;

public final class c_2 extends f7.c_2 {
    public final Object a = new Object();
    public boolean b;
    private Object result;
    private Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public final void d(OnCompleteListener listener) {
        synchronized (a) {
            if (!b) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /** Completes once with a result or an exception; later calls are ignored. */
    public final void complete(Object value, Exception failure) {
        List<OnCompleteListener> waiting;
        synchronized (a) {
            if (b) {
                return;
            }
            b = true;
            result = value;
            exception = failure;
            a.notifyAll();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }

    @Override
    public Object getResult() {
        synchronized (a) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (a) {
            return exception;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (a) {
            return b && exception == null;
        }
    }
}
