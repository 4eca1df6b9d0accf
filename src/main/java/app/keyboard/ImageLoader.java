package app.keyboard;

import android.os.Handler;
import android.os.Looper;

import app.analysis.BridgeState;
import app.analysis.DispatchTask;
import app.http.HttpClient;
import app.media.ImageSource;
import app.player.internal.TaskRunnable;
import app.task.CandidateView;
import app.util.MiscUtils;
import functions.Action;
import functions.Consumer;
import net.melroro.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoader implements ImageLoader2 {
    /**
     * All loads share these two worker threads.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    @Override
    public final Action load(String url, jb.l_2 onResult) {
        // The result callback is passed on as every renamed Function1 that the tasks below take.
        app.functions.Callback1 callback = new ResultCallbackLambda(onResult);
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean canceled = new AtomicBoolean(false);
        // Only secure https URLs are fetched; any other URL gets the callback posted on the main
        // thread, with no request made.
        if (!MiscUtils.isSecureHttpsUrl(url)) {
            handler.post(new TaskRunnable(canceled, callback));
            return new FlagLambda(canceled, 0);
        }
        // The source carries the url; the worker builds the request (Accept image/*) with the
        // shared client and keeps the call in the source, so cancelling the source cancels it.
        ImageSource disposable = new ImageSource(url, 0);
        DispatchTask dispatchTask = new DispatchTask(disposable, canceled, handler, callback);
        Future futureTask = ImageLoader.executor.submit(dispatchTask);
        // This second task is posted on the main looper after the delay, while the first runs on
        // the pool.
        DispatchTask dispatchTask2 = new DispatchTask(canceled, disposable, futureTask, callback);
        // give up on the request once the timeout has passed
        handler.postDelayed(dispatchTask2, 5500L);
        // The returned action holds the cancel flag, handler, timeout task, connection and future.
        return new ProductRequestTask(canceled, handler, dispatchTask2, disposable, futureTask, 0);
    }

    /** Hands the loaded bitmap (or null) on to the loader's caller. */
    static final class ResultCallbackLambda extends runtime.CallbackBase implements app.functions.Callback1 {
        final jb.l_2 onResult;

        ResultCallbackLambda(jb.l_2 onResult) {
            this.onResult = onResult;
        }

        @Override
        public Object invoke(Object value) {
            return onResult.invoke(value);
        }
    }
}
