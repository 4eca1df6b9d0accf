package app.norvorix;

import app.ime.input.DelayedInvoker;

import app.function.Action;

import app.task.NamedThreadFactory;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NativeExecutor {
    public static final NativeExecutor instance;
    public final ThreadPoolExecutor executor;

    public NativeExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * When both threads are busy and all 64 queue slots are taken, AbortPolicy rejects the task
     * and the action is silently lost.
     */
    public void execute(kotlin.jvm.functions.Function0 action) {
        Objects.requireNonNull(action);
        jb.a_2 task = action instanceof jb.a_2 ? (jb.a_2) action : new jb.a_2() {
            @Override
            public Object invoke() {
                return action.invoke();
            }
        };
        try {
            executor.execute(new DelayedInvoker(task, 2));
        } catch (RuntimeException e) {
            // rejected tasks are dropped
        }
    }

    static {
        // This allows at most 66 tasks at once: 2 running and 64 queued.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2,
                0, TimeUnit.MILLISECONDS, // keepAliveTime=0 因为corePoolSize=maximumPoolSize
                new ArrayBlockingQueue<>(64),
                new NamedThreadFactory(6),
                new ThreadPoolExecutor.AbortPolicy());

        instance = new NativeExecutor(executor);
    }
}
