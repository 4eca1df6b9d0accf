package app.account;

import android.content.Context;
import android.os.SystemClock;

import app.task.NamedThreadFactory;

import kotlin.collections.ArraysKt;

import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsLogger {
    public static final ThreadPoolExecutor executor;

    static {
        // One worker and 16 queued tasks. DiscardPolicy drops further events silently instead of
        // throwing.
        ArrayBlockingQueue<Runnable> arrayBlockingQueue = new ArrayBlockingQueue<>(16);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(8);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS, arrayBlockingQueue, namedThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
        // The single thread exits after 15 idle seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Nothing is queued for a null epoch or a scene outside this list. The application context
     * keeps no shorter-lived context alive in the task.
     */
    public static void logEvent(Context context, String epoch, String scene, String action, String outcome, boolean isLogin) {
        if (epoch != null) {
            if (ArraysKt.asList(new String[]{"login", "keyboard_input", "product", "customer", "phrase", "document", "local_phrase", "coupon"}).contains(scene)) {
                executor.execute(new AnalyticsTask(context.getApplicationContext(), epoch, action, isLogin, scene, new Date(), outcome, SystemClock.elapsedRealtime()));
            }
        }
    }

    public static void logBasicEvent(Context context, String epoch, String scene, boolean isLogin) {
        logEvent(context, epoch, scene, null, null, isLogin);
    }

}
