package app.tasks;

import app.dispatch.Dispatcher;
import app.taskimpl.ExecutorConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public final Dispatcher dispatcher;
    public final ThreadPoolExecutor executor;

    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past the core size, because extra
     * threads start only when the queue is full.
     */
    public BackgroundExecutor() {
        final ExecutorConfig config = ExecutorConfig.INSTANCE;
        final int corePoolSize = ExecutorConfig.CORE_POOL_SIZE;
        final int maximumPoolSize = ExecutorConfig.MAX_POOL_SIZE;

        // 创建线程池，设置 1 秒的保持时间
        final ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
        // Idle threads, core ones included, exit after one second; this needs a keep-alive above
        // zero.
        poolExecutor.allowCoreThreadTimeOut(true);

        executor = poolExecutor;
        dispatcher = config.dispatcher;
    }
}
