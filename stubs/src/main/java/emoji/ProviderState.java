// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader as a loader: on load it keeps
// the callback under its lock and runs the font fetch (app.task.RunnableTask kind 8, which reads the state of
// fontload.FontRequestTask) on the executor set by the caller, or on its own "emojiCompat" thread.
package emoji;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProviderState extends fontload.FontRequestTask {
    public Executor executor;

    public ProviderState(Context context, font.FontRequest request) {
        super(context, request, new fontconfig.FontConfig());
    }

    public void load(callbacks.AppUtils loaderCallback) {
        if (loaderCallback == null) {
            throw new NullPointerException("LoaderCallback cannot be null");
        }
        synchronized (lock) {
            callback = loaderCallback;
        }
        synchronized (lock) {
            if (callback == null) {
                return;
            }
            if (executor == null) {
                ThreadPoolExecutor own = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<>(), new c2.a_2("emojiCompat", 0));
                own.allowCoreThreadTimeOut(true);
                executor = own;
            }
            executor.execute(new app.task.RunnableTask(8, this));
        }
    }
}
