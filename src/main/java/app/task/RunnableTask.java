/*
 * Runs one of many small, unrelated actions, chosen by the integer kind fixed at construction,
 * against the single target object the task holds. Callers either pass a kind and target to the
 * general constructor or use one of the three typed constructors, which fix kinds 29, 5 and 28.
 * Each run() branch casts the target to the type that its kind expects, so the pair must match.
 * Kinds 8 and 25 delegate to private helpers. Any kind without its own case, including 29, falls
 * to the default branch, which treats the target as a PendingMessage.
 */
package app.task;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AtomicFile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analysis.AnalysisPipeline;
import app.analysis.AnalysisSession;
import app.analysis.BridgeState;
import app.analysis.DebugFlags;
import app.analysis.PendingFrame;
import app.analysis.ProcessingStage;
import app.camera2.Utils;
import app.camerax.PluginUtils;
import app.compat.CompatReceiver;
import app.compat.CompatUtils;
import app.octopus.CustomerNavigationSelection;
import app.galdezo.LocalPhraseClient;
import app.galdezo.PhraseCloudSync;
import app.platform2.PlatformChannelHandler;
import app.recorder.ProcessingRequest;
import app.recorder.RequestState;
import app.state.EventSink;
import app.util2.CommonUtils;

import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import dev.octopus.ime.localphrases.store.LocalPhraseProvider;

import dalberel.DalbeRelManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import text.Charsets;
import lang.Pair;
import collections.CollectionUtils;
import collections.CollectionUtils2;

import functions.Action;
import app.runtime.BoolHolder;
import app.lang.Ref;

import fontload.FontRequestTask;
import fontconfig.FontConfig;
import fontinfo.FontResult;
import tracing.TraceIds;
import fontcompat.TypefaceCompat;
import typeface.TypefaceFactory;
import metadata.WaiterTable;
import callbacks.AppUtils;

import audio.AudioRecorder;
import audio.RecorderHolder;
import frames.FrameQueue;
import app.task2.EncoderCallback;
import app.ime.ChannelCallTask;
import app.dalberel.WechatShareSession;
import bandwidth.BandwidthEstimator;
import bandwidth.ListenerRef;
import bandwidth.SampleWindow;
import locale.LocaleUtils;
import callbacks.StatusCallback;
import writers.PendingWriter;
import media.DeviceUtils;
import media.Dispatcher;
import media.LogUtils;
import media.NetworkStateHolder;
import media.SessionUpdate;
import video.FrameController;
import video.SurfaceHolderProxy;
import video.VsyncCallback;
import actions.PendingAction;
import playback.PendingMessage;
import playback.PlaybackError;
import playback.Player;
import playback.PlayerImpl;
import playback.StateChange;
import net.melroro.ConnectionHolder;

public final class RunnableTask implements Runnable {
    /**
     * The object the selected branch acts on; it has no fixed type and is cast inside each case.
     */
    public final Object target;
    /**
     * Selects the branch in run(); it is final, so a task always performs the same action each
     * time it runs.
     */
    public final int kind;

    /**
     * Uses kind 29, which has no case of its own, so run() falls to the default branch and
     * delivers the message; the player argument is not stored.
     */
    public RunnableTask(PlayerImpl player, PendingMessage message) {
        this.kind = 29;
        this.target = message;
    }

    /**
     * Kind 5 selects a branch that returns at once, so run() never reads the stored handler.
     */
    public RunnableTask(PlatformChannelHandler handler, boolean unused) {
        this.kind = 5;
        this.target = handler;
    }

    /**
     * Kind 28 makes run() send a state-change event through the player's event sink.
     */
    public RunnableTask(PlayerImpl player, int unused) {
        this.kind = 28;
        this.target = player;
    }

    @Override
    public final void run() {
        // A kind paired with a target of the wrong type fails with ClassCastException when the
        // task runs, not when it is built.
        switch (this.kind) {
            case 0: {
                // Writes queued shortcut lists to disk one entry at a time until the queue is empty.
                RecentListCache cache = (RecentListCache) this.target;
                // Each pass takes one entry under the cache lock and does the file work outside
                // it, so writers can keep queuing while I/O runs; the loop ends only when a pass
                // finds the map empty.
                while (true) {
                    Pair entry;
                    synchronized (cache) {
                        Set pendingEntries = cache.pendingWrites.entrySet();
                        Map.Entry next = (Map.Entry) CollectionUtils.firstOrNull(pendingEntries);
                        if (next == null) {
                            cache.dirty = false;
                            entry = null;
                        } else {
                            Object key = next.getKey();
                            Object value = next.getValue();
                            entry = new Pair(key, value);
                            // The entry is removed before its file is written, so a value queued
                            // again for the same id during the write stays in the map and is
                            // written on a later pass.
                            cache.pendingWrites.remove(next.getKey());
                        }
                    }
                    if (entry == null) {
                        return;
                    }
                    String id = (String) entry.first;
                    CustomerShortcuts shortcuts = (CustomerShortcuts) entry.second;
                    // Each id gets its own file in the cache directory, for example id "42" gives
                    // "42.json"; AtomicFile writes a new copy and replaces the old file only in
                    // finishWrite.
                    AtomicFile file = new AtomicFile(new File(cache.directory, Utils.concat(id, ".json")));
                    try {
                        JSONObject json = new JSONObject().put("version", 1);
                        Iterable iterable = (Iterable) shortcuts.recent;
                        Collection destination = new ArrayList(CollectionUtils2.capacityFor(iterable, 10));
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            CustomerNavigationSelection selection = (CustomerNavigationSelection) iterator.next();
                            Object object = new JSONObject()
                                    .put("id", selection.customerId)
                                    .put("name", selection.pageId)
                                    .put("phone", selection.tag == null ? JSONObject.NULL : selection.tag);
                            destination.add(object);
                        }
                        String obj = json.put("recent", new JSONArray(destination))
                                .put("favorites", new JSONArray((Collection) CollectionUtils.toList(shortcuts.favorites)))
                                .toString();
                        byte[] bytes2 = obj.getBytes(Charsets.UTF_8);
                        // 327680 bytes is 320 KiB; a larger payload throws before anything is
                        // written, and the catch below drops that entry and moves on.
                        if (bytes2.length > 327680) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // The directory is created first because AtomicFile cannot open its file
                        // without it.
                        cache.directory.mkdirs();
                        FileOutputStream handle = file.startWrite();
                        try {
                            handle.write(bytes2);
                            file.finishWrite(handle);
                        } catch (Exception e) {
                            // failWrite discards the partial copy so the old file stays intact;
                            // the rethrown error is then swallowed by the outer catch, and the
                            // entry is not queued again.
                            file.failWrite(handle);
                            throw e;
                        }
                    } catch (Throwable th) {
                    }
                }
            }
            case 1: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry registry = owner.f;
                // ON_PAUSE is dispatched only when b is zero; ON_STOP also needs c, which that
                // first branch may have just set.
                if (owner.b == 0) {
                    owner.c = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            }
            case 2: {
                AnalysisPipeline pipeline = (AnalysisPipeline) this.target;
                // Clearing scheduled and taking pendingFrame under one lock means each stored
                // frame is processed at most once, and a later submission can schedule a new task;
                // process() runs while the monitor is held.
                synchronized (pipeline.monitor) {
                    pipeline.scheduled = null;
                    PendingFrame frame = pipeline.pendingFrame;
                    if (frame != null) {
                        pipeline.pendingFrame = null;
                        pipeline.process(frame);
                    }
                }
                return;
            }
            case 3: {
                ((AnalysisSession) this.target).release();
                return;
            }
            case 4: {
                AudioRecorder recorder = (AudioRecorder) this.target;
                int state = b0.x_2.b(recorder.state);
                // Value 1 sets the state and releases the recorder, 2 only logs a warning, and any
                // other value does nothing.
                if (state == 1) {
                    recorder.setState(1);
                    recorder.release();
                    return;
                } else if (state != 2) {
                    return;
                } else {
                    DebugFlags.logWarning("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    return;
                }
            }
            case 5: {
                return;
            }
            case 6: {
                AudioRecorder recorder = ((RecorderHolder) this.target).recorder;
                // The flag is set whatever the state, but the stop finishes right away only when
                // the state equals 2.
                recorder.stopRequested = true;
                if (recorder.state == 2) {
                    recorder.finishStop();
                    return;
                }
                return;
            }
            case 7: {
                ((FrameQueue) this.target).drain();
                return;
            }
            case 8: {
                loadFontTypeface();
                return;
            }
            case 9: {
                ((kb.l_2) this.target).a = false;
                return;
            }
            case 10: {
                jb.a_2 action = (jb.a_2) ((kb.p_2) this.target).b;
                // The action is optional; when it is null the task does nothing.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            }
            case 11: {
                ((EncoderCallback) this.target).onReady();
                return;
            }
            case 12: {
                ((ChannelCallTask) this.target).b();
                return;
            }
            case 13: {
                ProcessingRequest request = (ProcessingRequest) ((DalbeRelManager) ((ProcessingStage) this.target).owner).primary;
                // Only the owner's primary request is updated; without one the task just returns.
                if (request != null) {
                    DebugFlags.logDebug("ProcessingRequest", "onCaptureStarted: request ID = " + request.id);
                    RequestState state2 = request.state;
                    // The main-thread check comes before the request state is touched.
                    CommonUtils.ensureMainThread();
                    // captured is set once, and never after the request has completed.
                    if (!state2.completed && !state2.captured) {
                        state2.captured = true;
                        return;
                    }
                    return;
                }
                return;
            }
            case 14: {
                ((WechatShareSession) this.target).finish(false);
                return;
            }
            case 15: {
                Cancellation cancellation = (Cancellation) this.target;
                ((Context) cancellation.target).unregisterReceiver((CompatReceiver) cancellation.delegate);
                return;
            }
            case 16: {
                CompatReceiver receiver = (CompatReceiver) this.target;
                // The session mode changes only while the receiver's state is still active.
                if (receiver.state.active) {
                    receiver.owner.session.setMode(3, false);
                    return;
                }
                return;
            }
            case 17: {
                ((PendingWriter) this.target).flush();
                return;
            }
            case 18: {
                ((io.flutter.plugin.platform.r_2) this.target).e(false);
                return;
            }
            case 19: {
                NetworkStateHolder service = (NetworkStateHolder) this.target;
                ListenerRef holder = (ListenerRef) service.ref.get();
                // When ref.get() returns null there is no meter to update and the task ends.
                if (holder != null) {
                    int networkType = service.source.getNetworkType();
                    BandwidthEstimator meter = holder.meter;
                    synchronized (meter) {
                        int previousType = meter.networkType;
                        // The meter updates only if it has no recorded type yet (0) or resets on
                        // every change, and also the type differs or no country code is known yet.
                        // Example: previous 0, new 4 goes ahead; previous 2 with reset off is
                        // skipped.
                        if ((previousType == 0 || meter.resetOnNetworkChange) && (previousType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType;
                            // For types 0, 1 and 8 only the new type is stored; the estimate and
                            // samples are left as they were.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country code is computed once: the network country ISO from
                                // TelephonyManager when it is non-empty, otherwise the default
                                // locale's country, in upper case, so "us" becomes "US".
                                if (meter.countryCode == null) {
                                    Context context = meter.context;
                                    String deviceInfo = DeviceUtils.DEVICE_INFO;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = LocaleUtils.toUpperInvariant(networkCountryIso);
                                    } else {
                                        countryCode = LocaleUtils.toUpperInvariant(Locale.getDefault().getCountry());
                                    }
                                    meter.countryCode = countryCode;
                                }
                                meter.bitrateEstimate = meter.initialBitrateFor(networkType);
                                meter.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The elapsed time of the open sample is reported only while
                                // streamCount is above zero, otherwise 0. Example: start 1000 ms,
                                // now 1500 ms, one stream gives 500.
                                meter.notifyBandwidthSample(meter.streamCount > 0 ? (int) (elapsedRealtime - meter.sampleStartMs) : 0, meter.sampleBytes, meter.bitrateEstimate);
                                // The counters and the sample window are cleared so later
                                // estimates use only traffic seen on the new network.
                                meter.sampleStartMs = elapsedRealtime;
                                meter.sampleBytes = 0L;
                                meter.totalBytes = 0L;
                                meter.totalElapsedMs = 0L;
                                SampleWindow window = meter.samples;
                                window.samples.clear();
                                window.sortOrder = -1;
                                window.nextIndex = 0;
                                window.totalWeight = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 20: {
                ((FrameController) this.target).renderer.release();
                return;
            }
            case 21: {
                ((SurfaceHolderProxy) this.target).pendingCount--;
                return;
            }
            case 22: {
                VsyncCallback callback = (VsyncCallback) this.target;
                // The callback posts itself again, so it fires on each vsync until it stops
                // re-posting.
                callback.choreographer.postVsyncCallback(callback);
                return;
            }
            case 23: {
                LocalPhraseClient client = (LocalPhraseClient) this.target;
                // The refresh runs only while the client is open and one of the three conditions
                // holds; it bumps version, clears the cached result and flags, then notifies
                // listeners.
                if (!client.closed && (client.lastValue || client.lastResult == null || client.reloaded)) {
                    client.version += 1L;
                    client.busy = false;
                    client.reloaded = false;
                    client.lastResult = null;
                    client.pendingRefresh = false;
                    client.notifyListeners();
                    // closed is checked again after notifying, so no new operation starts on a
                    // client closed during notification.
                    if (!client.closed) {
                        client.runOperation(new StatusCallback(18));
                        return;
                    }
                }
                return;
            }
            case 24: {
                LocalPhraseManagementActivity activity = (LocalPhraseManagementActivity) this.target;
                int requestCode = LocalPhraseManagementActivity.NO_REQUEST;
                activity.resetAll();
                return;
            }
            case 25: {
                markAuthRequired();
                return;
            }
            case 26: {
                PendingAction token = (PendingAction) this.target;
                // done is set before commit(), so a token commits at most once, and only while
                // still pending.
                if (!token.done && token.pending) {
                    token.pending = false;
                    token.done = true;
                    token.commit();
                    return;
                }
                return;
            }
            case 27: {
                Player player = (Player) this.target;
                ConnectionHolder holder = player.audioSession;
                Context context = player.context;
                String deviceInfo = DeviceUtils.DEVICE_INFO;
                // generateAudioSessionId returns -1 (AudioManager.ERROR) on failure, and that is
                // stored as 0.
                int audioSessionId = CompatUtils.getAudioManager(context).generateAudioSessionId();
                Integer sessionId = (Integer) (holder.sessionId = audioSessionId == -1 ? 0 : audioSessionId);
                SessionUpdate update = new SessionUpdate(holder, sessionId, 0);
                Dispatcher dispatcher = (Dispatcher) holder.dispatcher;
                // The update is dispatched only while the handler's looper thread is alive;
                // otherwise it is dropped, but the new session id has already been stored.
                if (dispatcher.handler.getLooper().getThread().isAlive()) {
                    dispatcher.dispatch(update);
                    return;
                }
                return;
            }
            case 28: {
                PlayerImpl player = (PlayerImpl) this.target;
                EventSink events = player.sink;
                // Event code 1034 is sent with the sink's current state and a StateChange built
                // with 18.
                events.sendEvent(events.getCurrentState(), 1034, new StateChange(18));
                return;
            }
            default: {
                PendingMessage message = (PendingMessage) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // markDelivered(true) runs in finally, so the message is marked even when
                        // delivery throws; only PlaybackError is caught here, and other errors
                        // propagate.
                        message.target.deliver(message.messageType, message.payload);
                    } finally {
                        message.markDelivered(true);
                    }
                } catch (PlaybackError cause) {
                    LogUtils.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", cause);
                    androidx.lifecycle.s_2.r(cause);
                }
            }
        }
    }

    /**
     * General constructor; the kind is not checked, and any value without a case runs the default
     * branch.
     */
    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fetches the font, builds a Typeface and reads a metadata table from the memory-mapped font
     * file into a BridgeState, then passes either the result or any Throwable to the task's
     * callback under its lock. finish() is called on both paths, but not when no callback was set
     * at the start.
     */
    private final void loadFontTypeface() {
        FontRequestTask task = (FontRequestTask) this.target;
        synchronized (task.lock) {
            if (task.callback == null) {
                return;
            }
        }
        try {
            FontResult fontResult = task.fetchFonts();
            int statusCode = fontResult.statusCode;
            if (statusCode == 2) {
                synchronized (task.lock) {
                }
            }
            // Any status other than 0 becomes a RuntimeException that the outer catch routes to
            // onError.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            BridgeState state;
            try {
                int traceId = TraceIds.ID;
                // Trace sections nest, and each beginSection is matched by an endSection on both
                // the normal path and the exception path.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontConfig config = task.config;
                Context context = task.context;
                config.getClass();
                FontResult[] fontResults = new FontResult[] {fontResult};
                TypefaceFactory factory = TypefaceCompat.INSTANCE;
                Trace.beginSection(CompatUtils.truncateTo127("TypefaceCompat.createFromFontInfo"));
                Typeface type;
                try {
                    type = TypefaceCompat.INSTANCE.createFromFontFiles(context, fontResults, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = PluginUtils.mapUriToBuffer(task.context, fontResult.uri);
                // Both the mapped buffer and the typeface are required; if either is missing the
                // error goes to the callback.
                if (buffer == null || type == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    state = new BridgeState(type, WaiterTable.readTable(buffer));
                } catch (Throwable th) {
                    int sectionId = TraceIds.ID;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th) {
                int sectionId = TraceIds.ID;
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is read again under the lock, since it can change during the fetch; if
            // it is null the result is dropped, but finish() still runs.
            synchronized (task.lock) {
                AppUtils callback = task.callback;
                if (callback != null) {
                    callback.onResult(state);
                }
            }
            task.finish();
        } catch (Throwable th) {
            synchronized (task.lock) {
                AppUtils callback = task.callback;
                if (callback != null) {
                    callback.onError(th);
                }
            }
            task.finish();
        }
    }

    /**
     * Marks cloud phrase sync as needing the user to reconnect, then tells listeners that the
     * phrases changed.
     */
    private final void markAuthRequired() {
        PhraseCloudSync phraseStore = ((LocalPhraseProvider) this.target).phraseStore;
        synchronized (phraseStore.lock) {
            // Only a non-"local" owner that is not ready is switched to "auth_required", with a
            // message shown to the user.
            if (!"local".equals(phraseStore.ownerKey) && !phraseStore.isReady()) {
                phraseStore.syncState = "auth_required";
                phraseStore.syncMessage = ("账号授权已变化，请重新连接个人云话术。");
            }
        }
        // Listeners are notified outside the lock, and on every call, even when the state did not
        // change.
        phraseStore.notifyPhrasesChanged();
    }
}
