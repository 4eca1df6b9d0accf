// Adapter for the Huawei HMS tasks success/failure listener under its minified name g7.b_2: on the
// given executor, kind 1 runs the callback when the task succeeded, kind 0 when it failed.
package g7;

import java.util.concurrent.Executor;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class b_2 implements OnCompleteListener {
    public final Executor executor;
    public final ca.m_2 callback;
    public final int kind;

    public b_2(Executor executor, ca.m_2 callback, int kind) {
        this.executor = executor;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful() == (kind == 1)) {
            executor.execute(() -> callback.a(task));
        }
    }
}
