// Stand-in for the callback that emoji2's EmojiCompatInitializer.BackgroundDefaultLoader hands to the font
// loader: it passes the result on to the loader's own callback and then shuts down the loading executor.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class EmojiCallback extends callbacks.AppUtils {
    private final support.SupportCallback callback;
    private final ThreadPoolExecutor executor;

    public EmojiCallback(support.SupportCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onResult(app.analysis.BridgeState repo) {
        try {
            callback.onResult(repo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onError(Throwable failure) {
        try {
            callback.onFailed(failure);
        } finally {
            executor.shutdown();
        }
    }
}
