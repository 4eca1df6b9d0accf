package app.dalberel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Builders of WechatShare's lazily created main-thread handler and worker executor. */
public final class ShareLazyFactory {
    public static final jb.a_2 mainHandlerFactory = new jb.a_2() {
        @Override
        public Object b() {
            return new Handler(Looper.getMainLooper());
        }
    };

    /** One worker thread for building share messages; it ends after 30 s idle. */
    public static final jb.a_2 executorFactory = new jb.a_2() {
        @Override
        public Object b() {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), runnable -> new Thread(runnable, "octopus-wechat-share"));
            executor.allowCoreThreadTimeOut(true);
            return executor;
        }
    };

    private ShareLazyFactory() {
    }
}
