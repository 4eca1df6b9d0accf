/*
 * Keeps a main-thread client that runs one local phrase operation at a time on a shared two-thread
 * pool. It watches a content URI built from the package name, and it also holds an account
 * observer registration. runOperation refuses work when the client is closed or busy. Otherwise it
 * bumps a version counter, marks the client busy, notifies listeners and submits a background
 * task. Results are applied by TaskRunnable's phrase branch, which ignores any whose version no
 * longer matches. close must run on the main thread; afterwards every runOperation reports status
 * 8 at once.
 */
package app.galdezo;

import app.octopus.AccountResources;
import app.octopus.Registration;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import callbacks.StatusCallback;
import ime.DeferredRunnable;
import app.task.NamedThreadFactory;
import app.task.PluginContextWrapper;
import app.task.RunnableTask;
import app.observers.AccountChangeObserver;
import app.state.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocalPhraseClient implements AutoCloseable {

    /**
     * The queue holds 16 tasks and AbortPolicy is used, so when both threads are busy and the
     * queue is full, execute throws RejectedExecutionException; runOperation handles that.
     */
    public static final ThreadPoolExecutor EXECUTOR;

    public final Registration subscription;
    public final ArrayList listeners;
    public final Context context;
    public final AccountChangeObserver observer;
    public PhraseSnapshot lastResult;
    public boolean lastValue;
    public boolean reloaded;
    public final Uri uri;
    /**
     * Raised by each runOperation and by close, so a result carrying an older version is dropped.
     */
    public long version;
    public boolean busy;
    public boolean closed;
    /**
     * When true as an operation finishes and the client is not busy, it is cleared and a new
     * operation starts.
     */
    public boolean pendingRefresh;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocalPhraseClient(PluginContextWrapper pluginContext) {
        this.listeners = new ArrayList<>();
        this.observer = new AccountChangeObserver(this, this.mainHandler, 3);
        this.context = pluginContext.getApplicationContext();
        this.uri = Uri.parse("content://" + pluginContext.getPackageName() + ".octopus.local.phrases");
        // The true argument also reports changes under descendant paths of the URI.
        this.context.getContentResolver().registerContentObserver(this.uri, true, this.observer);
        this.subscription = AccountResources.registerObserver(this.context, new RunnableTask(23, this));
    }

    public final void notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners while they run. A
        // RuntimeException is swallowed so the remaining listeners still run.
        for (Object item : new ArrayList(this.listeners)) {
            Runnable listener = (Runnable) item;
            try {
                listener.run();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public final void close() {
        // Called off the main thread, it only logs and leaves the client open.
        if (Looper.myLooper() != this.mainHandler.getLooper()) {
            Logger2.reportIllegalState("LOCAL_PHRASE_UI_THREAD");
            return;
        }

        this.closed = true;
        // Bumping the version makes any in-flight task's result stale.
        this.version++;
        this.lastResult = null;
        this.busy = false;
        this.pendingRefresh = false;
        this.context.getContentResolver().unregisterContentObserver(this.observer);
        try {
            this.subscription.close();
        } catch (Exception ignored) {
        }

        this.listeners.clear();
    }

    public final void runOperation(StatusListener listener) {
        if (Looper.myLooper() != this.mainHandler.getLooper()) {
            Logger2.reportIllegalState("LOCAL_PHRASE_UI_THREAD");
            return;
        }

        if (this.closed) {
            // 8 and 6 are the codes TaskRunnable maps from CLOSED and BUSY.
            listener.onStatus(8, null);
            return;
        }
        if (this.busy) {
            listener.onStatus(6, null);
            return;
        }

        // For example, with version 4 this operation becomes 5, and only a result tagged 5 is
        // applied.
        long operationVersion = this.version + 1;
        this.version = operationVersion;
        this.busy = true;
        this.reloaded = false;
        this.notifyListeners();
        DeferredRunnable task = new DeferredRunnable(this, operationVersion, listener, 3);
        try {
            EXECUTOR.execute(task);
        } catch (RejectedExecutionException e) {
            // The listeners notified above may already have closed the client or changed the
            // version; the rollback runs only if neither happened.
            if (!this.closed && this.version == operationVersion) {
                this.busy = false;
                this.reloaded = false;
                this.lastResult = null;
                listener.onStatus(7, null);
                // Checked again because the status callback may close the client or start another
                // operation.
                if (!this.closed && this.version == operationVersion) {
                    this.notifyListeners();
                    if (this.pendingRefresh && !this.busy) {
                        this.pendingRefresh = false;
                        this.runOperation(new StatusCallback(18));
                    }
                }
            }
        }
    }

    static {
        ThreadPoolExecutor tPE = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(16), new NamedThreadFactory(2), new ThreadPoolExecutor.AbortPolicy());
        EXECUTOR = tPE;
        // Core threads exit after 30 idle seconds, so the pool holds no threads while unused.
        tPE.allowCoreThreadTimeOut(true);
    }
}
