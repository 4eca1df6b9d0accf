/*
 * Packs many small deferred jobs into one Runnable whose integer kind, fixed at construction,
 * picks a branch in run, and each branch casts target and payload to the types it needs. The
 * branches cover an audio record loop, an image share flow with delayed lease revocation, observer
 * and future bookkeeping, result delivery to event sinks and callbacks, network type detection,
 * wake lock release and player video events. Some branches schedule or start further instances of
 * this class, so a job can chain into another kind (4 posts 5, 24 starts 25). Any Throwable
 * escaping a branch is rethrown unwrapped through sneakyThrow, so callers see checked exceptions
 * as they were thrown.
 */
package app.recorder;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

import app.analysis.BridgeState;
import app.analysis.CaptureErrorInfo;
import app.analysis.LogHelper;
import app.identity.SessionKey;
import io.flutter.plugin.common.EventChannel;

import app.analytics.AnalyticsCollector;
import app.analytics.EventAction;

import app.audio.AudioSetup;

import app.bridge.OrderCallback;
import app.bridge.ResultHandle;

import app.callback.ResultCallback;

import app.camera.DeferrableSurface;
import app.camera.HostEvent;
import app.camera.LifecycleHost;
import app.camera.ObservedResult;
import app.camera.ObserverEntry;
import app.camera.ObserverHost;
import app.camera.SetHolder;
import app.camera.ValueObserver;
import app.camera.ValueSource;

import app.capture.RecordLoop;
import app.capture.RecordSession;

import dalberel.DalbeRelManager;

import app.octopus.util.OctopusUtils;

import app.concurrent.PendingResult;

import app.audio2.AudioRecordConfig;
import app.audio2.RecordMode;

import app.encoder.Encoder;

import app.engine.ClaimStore;
import app.engine.PlayerCore;
import app.engine.PlayerEvent;
import app.engine.PlayerHandle;
import app.engine.StateTransform;

import app.future.FutureHolder;

import app.dalberel.Listener;
import app.dalberel.DispatchTask;
import app.dalberel.WechatClient;
import app.dalberel.WechatShare;
import app.dalberel.WechatShareSession;

import app.image.ImageResult;

import app.keyboard.KeyboardPanel;
import app.keyboard.NumericActions;

import app.media.DefaultCallback;
import app.media.FormatInfo;

import app.player.AccessibilityDelegate;
import app.player.AudioReadyCallback;
import app.player.ConnectivityReceiver;
import app.player.DeviceUtils;
import app.player.DisplayInfoCallback;
import app.player.NetworkTypeTracker;
import app.player.StateUpdate;

import app.player.internal.EventDispatcher;
import app.playback.VideoListenerHub;

import app.result.ResultFailure;
import app.result.ValuePair;

import app.state.LiveValueHolder;
import app.state.StateToken;

import app.store.StateStore;

import app.task.SessionController;
import app.task.WechatShareAction;

import app.threading.Threads;

import app.util.BooleanBox;
import app.util.Equality;

import app.video.VideoRenderer;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dev.octopus.ime.dalberel.AlbumShareActivity;
import dev.octopus.ime.dalberel.DalbeRelMediaProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Deferred task whose behaviour is selected by {@code kind}; {@code target} and
 * {@code payload} carry the objects the selected task works on.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch run executes; values 0 through 28 each have their own case, and every
     * other value, including the 29 set by the three-argument constructor, takes the default
     * branch.
     */
    public final int kind;
    /**
     * The object a branch acts on; its real type depends on kind, and a mismatched kind and target
     * fails with ClassCastException when run casts it.
     */
    public final Object target;
    /**
     * Second argument of the branch, such as a latch, a result, a context or an event; like
     * target, its type is only checked by the cast in the chosen branch.
     */
    public final Object payload;

    /**
     * Builds the default-branch job that records a video format on the dispatcher's player; only
     * dispatcher and format are stored, the player handle is not kept.
     */
    public TaskRunnable(EventDispatcher dispatcher, FormatInfo format, PlayerHandle player) {
        kind = 29;
        this.target = dispatcher;
        payload = format;
    }

    /**
     * Casts target and payload per kind, performs that one job and returns; no branch loops except
     * kind 2, which blocks until recording stops.
     */
    @Override
    public final void run() {
        try {
            int selected = kind;
            Object none = null;
            // Starting value kept by kind 23 when a network manager exists but no connected
            // network is found, so the tracker then receives 1.
            int networkType = 1;
            switch (selected) {
                // Forwards the bridge state to the holder's error info when one is registered;
                // with none registered, the state is dropped and an error message is reported
                // instead.
                case 0:
                    {
                        CaptureCallbackHolder holder = (CaptureCallbackHolder) this.target;
                        BridgeState state = (BridgeState) payload;
                        CaptureErrorInfo errorInfo = holder.errorInfo;
                        if (errorInfo != null) {
                            errorInfo.accept(state);
                        } else {
                            EventAction.reportError("One and only one callback is allowed.");
                        }
                        return;
                    }
                case 1:
                    {
                        // Reports the absolute path of the file held in the error info to its
                        // result handle; both the error info and the token must be non-null or
                        // requireNonNull throws before anything is reported.
                        CaptureCallbackHolder holder = (CaptureCallbackHolder) this.target;
                        StateToken token = (StateToken) payload;
                        CaptureErrorInfo errorInfo = holder.errorInfo;
                        Objects.requireNonNull(errorInfo);
                        Objects.requireNonNull(token);
                        OrderCallback.success(((File) errorInfo.file).getAbsolutePath(), (ResultHandle) errorInfo.handle);
                        return;
                    }
                // Runs a whole recording on the calling thread: create encoder and session, start
                // the recorder and encoder, then read and encode chunks until the loop stops.
                // Every exit path counts down the latch, clears loop.session and calls release, so
                // a thread waiting on the latch is let go even when setup fails.
                case 2:
                    {
                        RecordLoop loop = (RecordLoop) this.target;
                        CountDownLatch latch = (CountDownLatch) payload;
                        RecordSession session = null;
                        Encoder encoder;
                        // Reaching the end of this block means recording ended normally or an
                        // Exception was already passed to listener.onError; both go to the shared
                        // cleanup after it.
                        finished: {
                            Exception error;
                            Throwable failure;
                            // Any Exception from setup, start or the read loop breaks out of this
                            // block to the onError handling below; other Throwables clean up and
                            // are rethrown on the spot.
                            failed: {
                                try {
                                    // The helper returns the encoder and the MediaFormat as a
                                    // pair; the session is built from the loop's config and that
                                    // format.
                                    ValuePair created = AudioSetup.createEncoder(loop.config, loop);
                                    encoder = (Encoder) created.first;
                                    MediaFormat format = (MediaFormat) created.second;
                                    AudioRecordConfig config = loop.config;
                                    session = new RecordSession(config, format);
                                } catch (Exception caught) {
                                    error = caught;
                                    encoder = null;
                                    break failed;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    encoder = null;
                                    // Non-Exception Throwables, such as Errors, skip onError and
                                    // are rethrown after the same cleanup used on the other paths.
                                    latch.countDown();
                                    loop.session = null;
                                    loop.release(session, encoder);
                                    throw failure;
                                }
                                try {
                                    session.recorder.startRecording();
                                } catch (Exception caught) {
                                    error = caught;
                                    encoder = null;
                                    break failed;
                                } catch (Throwable caught) {
                                    failure = caught;
                                    encoder = null;
                                    latch.countDown();
                                    loop.session = null;
                                    loop.release(session, encoder);
                                    throw failure;
                                }
                                try {
                                    try {
                                        // The session is published on the loop and the started
                                        // notice sent only after both recorder and encoder have
                                        // started, and the latch is released just after that so a
                                        // waiter sees a running session.
                                        encoder.start();
                                        loop.session = session;
                                        loop.notifyStarted();
                                        latch.countDown();
                                        while (loop.isRecording()) {
                                            // When a pause request exists and the paused flag is
                                            // set, the pause mode is emitted and the thread blocks
                                            // on resumeSignal until released, then re-checks
                                            // isRecording before reading again.
                                            if ((loop.pauseRequest != null && loop.paused.get() ? 1 : 0) != 0) {
                                                loop.listener.stateSink.emit(RecordMode.PAUSE);
                                                loop.resumeSignal.acquire();
                                                continue;
                                            }
                                            byte[] chunk = session.read();
                                            // An empty read produces nothing to encode, so the
                                            // loop goes straight back to checking the recording
                                            // state.
                                            if (chunk.length == 0) {
                                                continue;
                                            }
                                            encoder.encode(chunk);
                                        }
                                        break finished;
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                } catch (Throwable caught) {
                                    failure = caught;
                                    latch.countDown();
                                    loop.session = null;
                                    loop.release(session, encoder);
                                    throw failure;
                                }
                            }
                            // Setup and loop failures are handed to the listener; if onError
                            // itself throws, cleanup still runs and that new Throwable is rethrown
                            // instead.
                            try {
                                loop.listener.onError(error);
                                break finished;
                            } catch (Throwable caught) {
                                failure = caught;
                            }
                            latch.countDown();
                            loop.session = null;
                            loop.release(session, encoder);
                            throw failure;
                        }
                        // Shared cleanup for a normal end and for errors already reported through
                        // onError.
                        latch.countDown();
                        loop.session = null;
                        loop.release(session, encoder);
                        return;
                    }
                // Ends an album share once the result arrives, but only while the activity is
                // still active; a result of type wa.e_2 counts as failure, anything else as
                // success.
                case 3:
                    {
                        AlbumShareActivity activity = (AlbumShareActivity) this.target;
                        Object result = payload;
                        int state = AlbumShareActivity.RESULT_NONE;
                        if (activity.active) {
                            boolean failed = result instanceof wa.e_2;
                            boolean succeeded = !failed;
                            if (!failed) {
                                // On success a short toast built around the number of entries in
                                // cleanupFiles is shown before the share is finished.
                                Toast.makeText(activity, "\u5df2\u4fdd\u5b58" + activity.cleanupFiles.size() + "\u5f20\u56fe\u7247", 0).show();
                            }
                            activity.finishShare(succeeded, false);
                        }
                        return;
                    }
                // Continues an image share after the image bytes are ready: checks the session and
                // client, hands an action to the manager, and schedules the follow-up timeouts.
                // Each failure path finishes the session with false, and the paths after the
                // client is known also call admit with false.
                case 4:
                    {
                        WechatShareSession session = (WechatShareSession) this.target;
                        DalbeRelManager channel = session.store;
                        Object result = payload;
                        String shareId = session.token1;
                        Context context = session.context;
                        // A finished-image result only counts when the session is still active and
                        // the result is not of type wa.e_2; otherwise the session finishes and the
                        // lease for shareId is revoked at the end of this case.
                        if (session.isActive()) {
                            boolean failed = result instanceof wa.e_2;
                            if (!failed) {
                                byte[] imageBytes = (byte[]) (!failed ? result : none);
                                // Activity is checked a second time before the client is fetched,
                                // so a session that stopped in between finishes without touching
                                // the client.
                                if (!session.isActive()) {
                                    session.finish(false);
                                    return;
                                }
                                Listener client;
                                try {
                                    // Any exception while obtaining the client from the probe ends
                                    // the share with false and no admit call, since no timeout
                                    // task exists yet.
                                    client = (Listener) session.probe.b();
                                } catch (Exception e) {
                                    session.finish(false);
                                    return;
                                }
                                Context applicationContext = context.getApplicationContext();
                                String currentShareId = session.token1;
                                AtomicBoolean handled = new AtomicBoolean(false);
                                // The timeout task and the later action share the handled flag,
                                // the manager, the share id and the application context, which
                                // lets whichever runs first see the other's outcome through the
                                // flag.
                                DispatchTask timeoutTask = new DispatchTask(handled, channel, currentShareId, applicationContext, client, 0);
                                kb.l_2 box = new kb.l_2();
                                Exception error;
                                String token;
                                try {
                                    WechatClient wechatClient = (WechatClient) client;
                                    IWXAPI api = wechatClient.api;
                                    // Registration, installation and activity must all hold; the
                                    // first false result admits with false and finishes, and a
                                    // later check is skipped by short-circuit evaluation.
                                    if (!api.registerApp(wechatClient.appId) || !api.isWXAppInstalled() || !session.isActive()) {
                                        WechatShareSession.admit(handled, timeoutTask, channel, currentShareId, applicationContext, client, false);
                                        session.finish(false);
                                        return;
                                    }
                                    token = session.token2;
                                } catch (Exception caught) {
                                    error = caught;
                                    WechatShareSession.admit(handled, timeoutTask, channel, currentShareId, applicationContext, client, false);
                                    session.finish(false);
                                    return;
                                }
                                WechatShareAction action;
                                try {
                                    action = new WechatShareAction(box, session, client, imageBytes, handled, timeoutTask, channel, currentShareId, applicationContext);
                                } catch (Exception caught) {
                                    WechatShareSession.admit(handled, timeoutTask, channel, currentShareId, applicationContext, client, false);
                                    session.finish(false);
                                    return;
                                }
                                try {
                                    // The lookup result is compared with the literal
                                    // "dispatching"; only that exact value counts as dispatched,
                                    // and null or any other string takes the admit-false path.
                                    boolean dispatched = Equality.areEqual(channel.lookup(shareId, token, action), "dispatching");
                                    if (dispatched) {
                                        // When the action set the box flag, a kind-5 job is posted
                                        // to revoke the lease after 300000 ms, that is five
                                        // minutes; the timeout task itself always follows after
                                        // 60000 ms, one minute.
                                        if (box.a) {
                                            WechatShare.getMainHandler().postDelayed(new TaskRunnable(5, applicationContext, currentShareId), 300000L);
                                        }
                                        WechatShare.getMainHandler().postDelayed(timeoutTask, 60000L);
                                    } else {
                                        WechatShareSession.admit(handled, timeoutTask, channel, currentShareId, applicationContext, client, false);
                                    }
                                    // The session learns whether dispatch happened; timeouts were
                                    // scheduled only in the true case.
                                    session.finish(dispatched);
                                    return;
                                } catch (Exception caught) {
                                    error = caught;
                                }
                                // Reached only when lookup or scheduling threw; the share is
                                // admitted and finished with false.
                                WechatShareSession.admit(handled, timeoutTask, channel, currentShareId, applicationContext, client, false);
                                session.finish(false);
                                return;
                            }
                        }
                        // Reached when the session was inactive or the result marked failure: the
                        // session is finished and the lease is revoked right away rather than on a
                        // timer.
                        session.finish(false);
                        int providerState = DalbeRelMediaProvider.NO_FLAGS;
                        OctopusUtils.revokeDalbeRelLease(context, shareId);
                        return;
                    }
                case 5:
                    {
                        Context context = (Context) this.target;
                        String shareId = (String) payload;
                        // The getClass calls throw NullPointerException for a null share id or
                        // context before the lease call is attempted.
                        shareId.getClass();
                        int providerState = DalbeRelMediaProvider.NO_FLAGS;
                        context.getClass();
                        // Revokes the lease for this share id; it is the job posted with a
                        // five-minute delay by kind 4.
                        OctopusUtils.revokeDalbeRelLease(context, shareId);
                        return;
                    }
                // On the main thread and under the registry lock, removes every registry entry
                // whose key id equals the id of any key in the payload set, so several entries
                // that share one id all go.
                case 6:
                    {
                        LifecycleHost host = (LifecycleHost) this.target;
                        Set keys = (Set) payload;
                        NumericActions registry = host.registry;
                        Threads.checkMainThread();
                        synchronized (registry.lock) {
                            for (SessionKey key : (Set<SessionKey>) keys) {
                                Iterable iterable = ((HashMap) registry.entries).keySet();
                                // Matches are collected first and removed in a second pass,
                                // because removing from the HashMap while iterating its key set
                                // would throw ConcurrentModificationException.
                                ArrayList matches = new ArrayList<>();
                                for (Object candidate : iterable) {
                                    Object current;
                                    Object entry = current = candidate;
                                    if (((SessionKey) current).id.equals(key.id)) {
                                        matches.add(entry);
                                    }
                                }
                                int size = matches.size();
                                int index = 0;
                                while (index < size) {
                                    Object match = matches.get(index);
                                    index++;
                                    SessionKey stale = (SessionKey) match;
                                    ((HashMap) registry.entries).remove(stale);
                                }
                            }
                        }
                        return;
                    }
                case 7:
                    {
                        // Detaches the observer from the lifecycle of the entry's owner.
                        ObserverEntry entry = (ObserverEntry) this.target;
                        b0_2 observer = (b0_2) payload;
                        entry.owner().lifecycle().removeObserver(observer);
                        return;
                    }
                case 8:
                    {
                        // Hands the event to the host's event sink as is.
                        ObserverHost host = (ObserverHost) this.target;
                        HostEvent event = (HostEvent) payload;
                        host.eventSink().accept(event);
                        return;
                    }
                case 9:
                    {
                        SetHolder holder = (SetHolder) this.target;
                        ObserverEntry entry = (ObserverEntry) payload;
                        // Removes the entry under the holder's lock; when the last entry goes, the
                        // completer is completed with null and both completer and future are
                        // cleared, so the next registration must create fresh ones.
                        synchronized (holder.lock) {
                            holder.entries.remove(entry);
                            if (holder.entries.isEmpty()) {
                                // getClass throws NullPointerException if the completer was
                                // already cleared, before set is called on it.
                                holder.completer.getClass();
                                holder.completer.set(null);
                                holder.completer = null;
                                holder.future = null;
                            }
                        }
                        return;
                    }
                case 10:
                    {
                        // Delivers the source's current state value to the observer;
                        // ExecutionException or InterruptedException raised while reading it is
                        // passed to onError instead.
                        ValueSource source = (ValueSource) this.target;
                        ValueObserver observer = (ValueObserver) payload;
                        Exception error;
                        try {
                            // Keeps the checked exceptions declared for the catch clauses below.
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            observer.onValue(source.state.value);
                            return;
                        } catch (ExecutionException caught) {
                            error = caught;
                        } catch (InterruptedException caught) {
                            error = caught;
                        }
                        observer.onError(error);
                        return;
                    }
                case 11:
                    {
                        // Blocks until the surface's termination future completes, so it must run
                        // on a thread that may wait. A normal completion decrements the shared
                        // in-use count and logs it with the total count; any exception is logged
                        // with the stack trace captured in the payload and turned into an
                        // IllegalArgumentException.
                        DeferrableSurface surface = (DeferrableSurface) this.target;
                        String stackTrace = (String) payload;
                        try {
                            surface.terminationFuture.get();
                            surface.logCounts(DeferrableSurface.usedCount.decrementAndGet(), DeferrableSurface.totalCount.get(), "Surface terminated");
                            return;
                        } catch (Exception e) {
                            LogHelper.error("DeferrableSurface",
                                    "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                            // The closed flag and use count are read under the surface lock so the
                            // exception message shows a consistent pair.
                            synchronized (surface.lock) {
                                Object[] args = new Object[3];
                                Boolean closed = surface.closed;
                                int useCount = surface.useCount;
                                args[0] = surface;
                                args[1] = closed;
                                args[2] = useCount;
                                String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                        args);
                                throw new IllegalArgumentException(message, e);
                            }
                        }
                    }
                case 12:
                    {
                        // Reads the current result through d on the holder's target and passes its
                        // value to the observer; a null result, meaning nothing observed yet,
                        // delivers nothing.
                        LiveValueHolder holder = (LiveValueHolder) this.target;
                        ValueObserver observer = (ValueObserver) payload;
                        ObservedResult result = (ObservedResult) ((a0_2) holder.target).d();
                        if (result != null) {
                            observer.onValue(result.value);
                        }
                        return;
                    }
                case 13:
                    {
                        // Completes the future with the current observed value, or fails it with
                        // IllegalStateException when no result exists yet.
                        LiveValueHolder holder = (LiveValueHolder) this.target;
                        FutureHolder future = (FutureHolder) payload;
                        ObservedResult result = (ObservedResult) ((a0_2) holder.target).d();
                        if (result == null) {
                            future.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                        } else {
                            future.set(result.value);
                        }
                        return;
                    }
                case 14:
                    {
                        // The map entry's key is the observer to notify; getClass makes a null
                        // result throw before onValue is reached.
                        Map.Entry entry = (Map.Entry) this.target;
                        ObservedResult result = (ObservedResult) payload;
                        ValueObserver observer = (ValueObserver) entry.getKey();
                        result.getClass();
                        observer.onValue(result.value);
                        return;
                    }
                case 15:
                    {
                        Context context = (Context) this.target;
                        AudioReadyCallback callback = (AudioReadyCallback) payload;
                        // The audio manager is stored in the static field before onReady runs, so
                        // code in the callback can already use it.
                        AudioSetup.audioManager = (AudioManager) context.getSystemService("audio");
                        callback.onReady();
                        return;
                    }
                case 16:
                    {
                        // Passes the exception to the panel's event sink as an error with code
                        // "-1" and the exception's message; with no sink set, the error is
                        // dropped.
                        KeyboardPanel panel = (KeyboardPanel) this.target;
                        Throwable error = (Exception) payload;
                        EventChannel.EventSink callback = (EventChannel.EventSink) panel.holder;
                        if (callback != null) {
                            callback.error("-1", error.getMessage(), error);
                        }
                        return;
                    }
                case 17:
                    {
                        // Sends the byte array to the panel's event sink; with no sink set, the
                        // bytes are dropped.
                        KeyboardPanel panel = (KeyboardPanel) this.target;
                        byte[] bytes = (byte[]) payload;
                        EventChannel.EventSink callback = (EventChannel.EventSink) panel.holder;
                        if (callback != null) {
                            callback.success(bytes);
                        }
                        return;
                    }
                case 18:
                    {
                        // Reports the record mode's code through the holder's result callback;
                        // nothing happens when the callback is null.
                        LiveValueHolder holder = (LiveValueHolder) this.target;
                        RecordMode state = (RecordMode) payload;
                        ResultCallback callback = (ResultCallback) holder.target;
                        if (callback != null) {
                            callback.success(state.code);
                        }
                        return;
                    }
                case 19:
                    {
                        // Reports the exception through the holder's result callback with code
                        // "-1"; nothing happens when the callback is null.
                        LiveValueHolder holder = (LiveValueHolder) this.target;
                        Throwable error = (Exception) payload;
                        ResultCallback callback = (ResultCallback) holder.target;
                        if (callback != null) {
                            callback.error("-1", error.getMessage(), error);
                        }
                        return;
                    }
                case 20:
                    {
                        // Blocks on the pending result; the image goes to the handle as a success,
                        // and interruption or an execution failure goes to it as a failure.
                        PendingResult pending = (PendingResult) this.target;
                        ResultHandle handle = (ResultHandle) payload;
                        Exception error;
                        try {
                            OrderCallback.success((ImageResult) pending.get(), handle);
                            return;
                        } catch (InterruptedException caught) {
                            error = caught;
                        } catch (ExecutionException caught) {
                            error = caught;
                        }
                        OrderCallback.failure(error, handle);
                        return;
                    }
                case 21:
                    {
                        StateStore store = (StateStore) this.target;
                        // The transform is applied to the current state and the store is updated
                        // before any posting, so the new state is kept even when the update cannot
                        // be delivered.
                        Object newState = store.state = ((StateTransform) payload).apply(store.state);
                        StateUpdate update = new StateUpdate(store, newState, 1);
                        AccessibilityDelegate dispatcher = (AccessibilityDelegate) store.dispatcher;
                        // The update is posted only while the thread of the dispatcher handler's
                        // looper is alive; after that thread ends, the change is stored but no one
                        // is notified.
                        if (dispatcher.handler.getLooper().getThread().isAlive()) {
                            dispatcher.post(update);
                        }
                        return;
                    }
                case 22:
                    {
                        // Registers a connectivity receiver bound to the tracker for connectivity
                        // change broadcasts; the receiver's callbacks then run kind 23.
                        NetworkTypeTracker tracker = (NetworkTypeTracker) this.target;
                        Context context = (Context) payload;
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        context.registerReceiver(new ConnectivityReceiver(0, tracker), filter);
                        return;
                    }
                case 23:
                    {
                        // Maps the active network to a network type code and reports it to the tracker.
                        ConnectivityReceiver receiver = (ConnectivityReceiver) this.target;
                        Context context = (Context) payload;
                        NetworkTypeTracker tracker = (NetworkTypeTracker) receiver.tracker;
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        // Traced outcomes: Wi-Fi gives 2, ethernet gives 7, WiMAX gives 5, any
                        // other non-mobile type gives 8, while mobile types go to the subtype
                        // switch. No manager, a SecurityException, or NR on an SDK below 29 gives
                        // 0; a missing or unconnected network keeps the initial 1.
                        resolved: {
                            unknown: {
                                if (connectivityManager != null) {
                                    NetworkInfo activeNetworkInfo;
                                    try {
                                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                    } catch (SecurityException e) {
                                        break unknown;
                                    }
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                        int type = activeNetworkInfo.getType();
                                        cellular: {
                                            if (type != 0) {
                                                if (type == 1) {
                                                    networkType = 2;
                                                    break resolved;
                                                }
                                                if (type != 4 && type != 5) {
                                                    if (type != 6) {
                                                        if (type != 9) {
                                                            networkType = 8;
                                                            break resolved;
                                                        }
                                                        networkType = 7;
                                                        break resolved;
                                                    }
                                                    break cellular;
                                                }
                                            }
                                            // Mobile subtypes from the telephony network type
                                            // constants: GPRS and EDGE give 3, the 3G-era subtypes
                                            // give 4, IWLAN gives 2, LTE falls out of the switch
                                            // to 5, NR gives 9 from SDK 29 on, and unlisted
                                            // subtypes give 6.
                                            switch (activeNetworkInfo.getSubtype()) {
                                                case 1:
                                                case 2:
                                                    networkType = 3;
                                                    break resolved;
                                                case 3:
                                                case 4:
                                                case 5:
                                                case 6:
                                                case 7:
                                                case 8:
                                                case 9:
                                                case 10:
                                                case 11:
                                                case 12:
                                                case 14:
                                                case 15:
                                                case 17:
                                                    networkType = 4;
                                                    break resolved;
                                                case 13:
                                                    break;
                                                case 18:
                                                    networkType = 2;
                                                    break resolved;
                                                case 20:
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        networkType = 9;
                                                        break resolved;
                                                    }
                                                    break unknown;
                                                default:
                                                    networkType = 6;
                                                    break resolved;
                                            }
                                        }
                                        networkType = 5;
                                    }
                                    break resolved;
                                }
                            }
                            networkType = 0;
                        }
                        // From SDK 31, a type of 5 is not reported directly; a display info
                        // callback is registered and unregistered instead, and only a
                        // RuntimeException from that path reports 5 to the tracker.
                        if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                            try {
                                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                                telephonyManager.getClass();
                                DisplayInfoCallback callback = new DisplayInfoCallback(tracker);
                                telephonyManager.registerTelephonyCallback(tracker.executor, callback);
                                telephonyManager.unregisterTelephonyCallback(callback);
                            } catch (RuntimeException e) {
                                tracker.updateType(5);
                            }
                        } else {
                            tracker.updateType(networkType);
                        }
                        return;
                    }
                case 24:
                    {
                        // Starts a kind-25 release on its own named thread when the flag is set,
                        // so the wake lock release does not run on the calling thread; with the
                        // flag clear, nothing is started.
                        SessionController releaser = (SessionController) this.target;
                        AtomicBoolean flag = (AtomicBoolean) payload;
                        KeyboardPanel manager = (KeyboardPanel) releaser.state;
                        manager.getClass();
                        if (flag.get()) {
                            TaskRunnable release = new TaskRunnable(25, manager, flag);
                            new Thread(release, "ExoPlayer:WakeLockManager").start();
                        }
                        return;
                    }
                case 25:
                    {
                        KeyboardPanel manager = (KeyboardPanel) this.target;
                        AtomicBoolean flag = (AtomicBoolean) payload;
                        // The flag is re-checked while holding the manager's monitor, since it may
                        // have been cleared after kind 24 started the thread; a null wake lock is
                        // skipped.
                        synchronized (manager) {
                            if (flag.get()) {
                                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) manager.payload;
                                if (wakeLock != null) {
                                    wakeLock.release();
                                }
                            }
                        }
                        return;
                    }
                case 26:
                    {
                        // Passes the new video size to the size listener of the renderer's
                        // listener hub.
                        VideoRenderer renderer = (VideoRenderer) this.target;
                        DefaultCallback videoSize = (DefaultCallback) payload;
                        ((VideoListenerHub) renderer.listenerHub).sizeListener.onVideoSizeChanged(videoSize);
                        return;
                    }
                case 27:
                    {
                        // Delivers the player event to every listener in the player's listener
                        // registry through the static deliver helper.
                        EventDispatcher dispatcher = (EventDispatcher) this.target;
                        PlayerEvent event = (PlayerEvent) payload;
                        engine.Engine bridge = dispatcher.session;
                        String tag = DeviceUtils.TAG;
                        KeyboardPanel.deliver(bridge.player.listenerRegistry, event);
                        return;
                    }
                case 28:
                    {
                        EventDispatcher dispatcher = (EventDispatcher) this.target;
                        DefaultCallback videoSize = (DefaultCallback) payload;
                        engine.Engine bridge = dispatcher.session;
                        String tag = DeviceUtils.TAG;
                        PlayerCore player = bridge.player;
                        // The size is stored on the player before listeners are sent event 25
                        // carrying it, so a listener that reads the player sees the new size.
                        player.videoSize = videoSize;
                        player.listeners.send(25, new ClaimStore(videoSize));
                        return;
                    }
                default:
                    {
                        // Used for kind 29 and any other unmatched kind: stores the format as the
                        // player's video format, then sends analytics event 1017 stamped with the
                        // collector's current event time.
                        EventDispatcher dispatcher = (EventDispatcher) this.target;
                        FormatInfo format = (FormatInfo) payload;
                        engine.Engine bridge = dispatcher.session;
                        String tag = DeviceUtils.TAG;
                        PlayerCore player = bridge.player;
                        player.videoFormat = format;
                        AnalyticsCollector analytics = player.analytics;
                        analytics.sendEvent(analytics.currentEventTime(), 1017, new EventAction(5));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever a branch threw without wrapping it, so checked exceptions pass out
            // of run although Runnable declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor; kind must match the types of target and payload that its branch casts
     * to.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The unchecked cast to the erased T lets any Throwable be thrown from a method that declares
     * only T; it never returns, and the RuntimeException return type lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
