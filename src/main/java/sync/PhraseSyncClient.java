package sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import functions.Consumer;

import app.octopus.AccountResources;
import app.player.internal.TaskRunnable;

/**
 * The client of the account's phrase dataset session on the account resource provider: refresh opens a
 * session (or takes a snapshot of the open one) off the main thread with
 * app.player.internal.TaskRunnable kind 2 and posts the parsed dataset to the callback on the handler;
 * close releases the session (kind 3). authority is the account epoch hash the dataset must carry.
 */
public final class PhraseSyncClient {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public final Handler handler;
    public volatile boolean closed;
    public String session;

    public PhraseSyncClient(Context context, String authority) {
        this.context = context.getApplicationContext();
        this.authority = authority;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Calls the provider's open, snapshot or close method for the session; failures throw with the provider's code. */
    public Bundle call(String method, String sessionId) {
        Bundle extras = new Bundle();
        if (sessionId != null) {
            extras.putString("session", sessionId);
        }
        Bundle reply = AccountResources.callResource(context, extras, method);
        if (reply == null) {
            throw new IllegalStateException("RESOURCE_UNAVAILABLE");
        }
        return reply;
    }

    public void refresh(Consumer callback) {
        executor.execute(new TaskRunnable(2, this, callback));
    }

    public void close() {
        String open;
        synchronized (lock) {
            closed = true;
            open = session;
            session = null;
        }
        if (open != null) {
            executor.execute(new TaskRunnable(3, this, open));
        }
    }
}
