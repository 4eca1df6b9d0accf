// Adapter for the Huawei HMS TaskExecutors under its minified name f7.e_2: c = the instance,
// a = the background pool, b = the UI-thread executor; hands on to the app's
// app.tasks.BackgroundExecutor.
package f7;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import app.tasks.BackgroundExecutor;

public final class e_2 {
    public static final e_2 c = new e_2(BackgroundExecutor.INSTANCE);
    public final ThreadPoolExecutor a;
    public final Executor b;

    private e_2(BackgroundExecutor executors) {
        this.a = executors.executor;
        this.b = executors.dispatcher;
    }
}
