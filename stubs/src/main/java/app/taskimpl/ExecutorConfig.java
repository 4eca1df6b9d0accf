// Stand-in for the Huawei HMS tasks executor settings under the code's name: the background pool
// sizes (processors + 1 core threads, 2 * processors + 1 at most) and the UI-thread dispatcher.
package app.taskimpl;

import app.dispatch.Dispatcher;

public final class ExecutorConfig {
    public static final ExecutorConfig INSTANCE = new ExecutorConfig();
    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    public static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public final Dispatcher dispatcher = new Dispatcher();
}
