/*
 * Packs one of thirty deferred jobs into a single Runnable: a constructor stores an integer kind
 * plus up to three operands, and run() switches on that kind, casts the operands back to the types
 * that constructor stored, and does the job. The jobs cover audio and encoder callbacks,
 * dictionary pack refresh, share preparation, input method panel actions, web view bridge calls,
 * push tokens, file picking and request replies. Many branches first check that a captured owner
 * (session, pending action, job parameters, picker host) is still the current one, so a runnable
 * that runs late does nothing. Kinds 11, 12 and 18 turn a thrown error into a Failure value and
 * hand the outcome to another runnable on the main or UI thread. Kind 18 builds a kind 19 instance
 * of this class for that hand-off.
 */
package task;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import audio.AudioCallback;
import audio.AudioSource;
import audio.AudioStreamHost;
import audio.AudioStreamState;
import audio.RoutingCallback;
import audiocompat.AudioRouting;
import callbacks.ErrorListener;
import cameracore.ListenerKey;
import cameracore.ObserverEntry;
import cameracore.ResponseSender;
import cameracore.ResultForwarder;
import camerautil.AnalysisRequest;
import camerautil.CameraLog;
import app.analysis.BridgeState;
import app.analysis.DispatchTask;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import compat.CompatCallback;

import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.dalberel.AlbumShareActivity;
import dev.octopus.ime.resources.DictionaryPackLoader;
import dev.octopus.ime.resources.DictionaryRelease;
import dev.octopus.ime.resources.ReleasingInputStream;
import dev.octopus.ime.resources.ResourceDownloadCheck;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.UpdateStatus;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.ui.LookupDragCleanupJob;

import dispatch.Dispatcher;
import app.octopus.DraftState;
import emoji.EmojiCallback;
import emoji.FontProviderConfig;
import emoji.FontProviderHolder;
import emoji.ProviderState;
import app.task2.EncoderCallback;
import app.task2.PauseListener;
import app.task2.Recorder;
import encoder.StatusEvent;
import app.task2.StatusListener;
import app.task2.StatusTask;
import encoder.SurfaceInput;
import engine.MediaEngine;
import engine.PeriodInfo;
import events.Checks;
import app.state.EventSink;
import events.EventTask;
import files.FileUtils;
import functions.Action;
import functions.Consumer;
import futures.FutureHolder;
import app.ime.input.PendingAction;
import app.instances.IgnoringCallback;
import instances.InstanceRegistry;
import intervals.RangeUtils;
import app.keyboard.ActionType;
import app.keyboard.ExtensionEntry;
import app.keyboard.CandidateBar;
import app.keyboard.TaskRunner;
import app.http.ActionLambda;
import listeners.ListenerCallback;
import mapping.RequestMapper;
import media.ResourceHandle;
import mediaid.Cues;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import misc.CloseUtils;
import misc.Responder;
import app.galdezo.PhraseEntry;
import app.phrases.PhrasesPanel;
import app.platform2.PlatformChannelHandler;
import playback.Player;
import playback.SessionTask;
import pools.ReplyCallback;
import pools.SharedExecutorPool;
import preconditions.StateChecks;
import app.bridge3.FilePicker;
import app.bridge3.StagedFile;
import app.bridge3.VendorPushManager;
import quirks.QuirkRegistry;
import ranges.IndexRange;
import ranges.IndexRangeIterator;
import requests.Request;
import results.Failure;
import results.Pair2;
import results.Result;
import runtime.RuntimeChecks;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.core.SettingsActivity;
import app.dalberel.ShareFormatter;
import app.dalberel.WechatShare;
import app.dalberel.WechatShareSession;
import app.customer.CommerceView;
import app.customer.CustomerGoodsView;
import app.customer.PanelValidityTask;
import support.SupportCallback;
import support.SupportUtils;
import app.galdezo.SyncRecord;
import timeline.EmptyTimeline;
import timeline.TimelineList;
import timeline.TimelineSource;
import dalberel.DalbeRelManager;
import webview.ClientHolder;
import webview.PigeonError;
import webview.ResponseMapper;
import webview.WebViewClientHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(); the constructors set it to a fixed value (0, 5, 7, 18, 19, 21
     * or 29) or take it from the caller.
     */
    public final int kind;
    /**
     * The three operand slots are untyped, and their meaning depends on kind; each case in run()
     * casts them back in the same order its constructor stored them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 18 stores the action in third and the consumer in second, not in argument order; case
     * 18 reads them back from those same slots.
     */
    public TaskRunnable(Action action, SettingsActivity activity, Consumer consumer) {
        this.kind = 18;
        this.third = action;
        this.first = activity;
        this.second = consumer;
    }

    /**
     * Kind 5 puts the session in first and the extension in second, the reverse of the argument
     * order.
     */
    public TaskRunnable(ProductExtension productExtension, app.task.CustomerData session, DraftState draftState) {
        this.kind = 5;
        this.second = productExtension;
        this.first = session;
        this.third = draftState;
    }

    /**
     * Kind 7 keeps only the listener, message and error; case 7 rebuilds a StatusEvent from the
     * last two when it runs.
     */
    public TaskRunnable(StatusListener listener, int unused, String message, Throwable error) {
        this.kind = 7;
        this.first = listener;
        this.second = message;
        this.third = error;
    }

    /**
     * The caller picks the kind; cases 27 and 28 read these slots as sender, request, and a
     * Responder or ErrorListener, so target must match the chosen kind.
     */
    public TaskRunnable(ResponseSender sender, RequestMapper mapper, Request request, Object target, int kind) {
        this.kind = kind;
        this.first = sender;
        this.second = request;
        this.third = target;
    }

    /**
     * Generic form: the caller must supply a, b and c in the order the chosen case casts them, or
     * run() fails with a ClassCastException.
     */
    public TaskRunnable(final Object a, final Object b, final Object c, final int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    /**
     * Kind 21 stores the bitmap in second and the consumer in third, so case 21 must read them
     * from those slots.
     */
    public TaskRunnable(AtomicBoolean atomicBoolean, Consumer consumer, Bitmap bitmap) {
        this.kind = 21;
        this.first = atomicBoolean;
        this.third = consumer;
        this.second = bitmap;
    }

    /**
     * Kind 0 stores a session, the candidate checked against its scope, and the consumer to call
     * when that check passes.
     */
    public TaskRunnable(app.task.CustomerData session, app.task.Candidate keyBinding, Consumer consumer) {
        this.kind = 0;
        this.first = session;
        this.second = keyBinding;
        this.third = consumer;
    }

    /**
     * Kind 19 keeps the value in second and the consumer in third; case 18 uses this constructor
     * to carry its result to the UI thread.
     */
    public TaskRunnable(SettingsActivity activity, Consumer consumer, Object value) {
        this.kind = 19;
        this.first = activity;
        this.third = consumer;
        this.second = value;
    }

    /**
     * Kind 29 has no case of its own and is handled by the default branch, which reads this same
     * slot layout.
     */
    public TaskRunnable(Dispatcher dispatcher, AnalysisRequest request, FutureHolder future) {
        this.kind = 29;
        final Map map = Collections.EMPTY_MAP;
        this.first = dispatcher;
        this.second = request;
        this.third = future;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // A kind with no case of its own falls to the default branch, which casts first to
        // Dispatcher and so only works for the kind 29 layout.
        switch (kind) {
            case 0: {
                final app.task.CustomerData extensionSession = (app.task.CustomerData) this.first;
                final app.task.Candidate keyBinding = (app.task.Candidate) this.second;
                final Consumer consumer = (Consumer) this.third;
                // getClass() on the candidate throws NullPointerException at once if it is null,
                // before the scope check uses it.
                keyBinding.getClass();
                // Out of scope means the consumer is never called and the session stays untouched.
                if (extensionSession.isInScope(keyBinding)) {
                    final app.task.LookupDispatcher errorHandler = extensionSession.errorHandler;
                    try {
                        // The consumer is called with null; any Exception or LinkageError it
                        // throws fails the whole session through the session's error handler, and
                        // other Errors still propagate.
                        consumer.accept(null);
                    }
                    catch (Exception | LinkageError exception) {
                        errorHandler.failSession(extensionSession);
                    }
                }
                return;
            }
            case 1: {
                final AudioSource audioSource = (AudioSource) this.first;
                final Executor executor = (Executor) this.second;
                final PlatformChannelHandler callback = (PlatformChannelHandler) this.third;
                // The audio source state is mapped to a small code: 0 allows registration, 1 or 2
                // fails with the message below, and any other code returns without storing
                // anything.
                final int check = b0.x_2.b(audioSource.state);
                if (check != 0) {
                    if (check == 1 || check == 2) {
                        Checks.fail("The audio recording callback must be registered before the audio source is started.");
                    }
                }
                else {
                    // The executor and callback are stored together, so the callback is always
                    // paired with the executor it was registered with.
                    audioSource.callbackExecutor = executor;
                    audioSource.callback = callback;
                }
                return;
            }
            case 2: {
                final AudioStreamHost audioStreamHost = (AudioStreamHost) this.first;
                final AudioCallback audioCallback = (AudioCallback) this.second;
                final CompatCallback compatCallback = (CompatCallback) this.third;
                final AudioStreamState state = audioStreamHost.state;
                // Registration is refused once the stream has started; the check runs before any
                // field changes, so a refused call leaves the old callback in place.
                StateChecks.require("AudioStream can not be started when setCallback.", !state.started.get());
                state.ensureUsable();
                state.callback = audioCallback;
                state.callbackExecutor = compatCallback;
                // Recording callbacks on the audio record are only registered on API 29 and
                // higher; on older devices only the callback and executor fields change.
                if (Build.VERSION.SDK_INT >= 29) {
                    // Any routing callback already attached is unregistered first, so repeated
                    // setCallback calls do not stack registrations on the same record.
                    final RoutingCallback previous = state.recordingCallback;
                    if (previous != null) {
                        AudioRouting.unregisterRecordingCallback(state.audioRecord, previous);
                    }
                    // The routing callback is created only once and reused; after the unregister
                    // above, the same object is registered again with the new executor.
                    if (state.recordingCallback == null) {
                        state.recordingCallback = new RoutingCallback(state);
                    }
                    AudioRouting.registerRecordingCallback(state.audioRecord, compatCallback, state.recordingCallback);
                }
                return;
            }
            case 3: {
                final c2.OctopusMethodHandler holder = (c2.OctopusMethodHandler) this.first;
                final SupportCallback callback = (SupportCallback) this.second;
                final ThreadPoolExecutor executor2 = (ThreadPoolExecutor) this.third;
                try {
                    // When no font provider config can be built, the RuntimeException below goes
                    // to the same catch as load failures, so the caller only ever sees onFailed.
                    final FontProviderConfig config = SupportUtils.createFontConfig(holder.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final ProviderState providerState = (ProviderState) config.loader;
                    // The executor is set on the provider state under its lock, so the loader sees
                    // it before load() is called on the next line.
                    synchronized (providerState.lock) {
                        providerState.executor = executor2;
                    }
                    // On success the EmojiCallback owns the executor from here on; this branch
                    // does not shut it down.
                    config.loader.load(new EmojiCallback(callback, executor2));
                }
                catch (Throwable t) {
                    // On any failure, including a null config, the callback is told once and the
                    // executor passed in is shut down so its threads do not linger.
                    callback.onFailed(t);
                    executor2.shutdown();
                }
                return;
            }
            case 4: {
                final PanelValidityTask panelValidityTask = (PanelValidityTask) this.first;
                final CommerceView commerceView = (CommerceView) this.second;
                final CustomerGoodsView customerGoodsView = (CustomerGoodsView) this.third;
                // The scroll is restored only when the check returns true and the view's metrics
                // object is the same one recorded in horizontalScroll; a replaced view is left
                // alone.
                if ((Boolean) panelValidityTask.invoke() && commerceView.horizontalScroll == customerGoodsView.getMetrics()) {
                    customerGoodsView.getMetrics().scrollTo(commerceView.pageIndex, 0);
                }
                return;
            }
            case 5: {
                final ProductExtension productExtension = (ProductExtension) this.second;
                final app.task.CustomerData extensionSession2 = (app.task.CustomerData) this.first;
                final DraftState draftState = (DraftState) this.third;
                extensionSession2.getClass();
                // Identity check: if the extension has moved to another session, or its tracker is
                // inactive, this stale request is dropped without refreshing.
                if (productExtension.currentSession() == extensionSession2 && productExtension.tracker.active) {
                    // Refreshes with the query saved in the draft; the trailing 1 is passed
                    // through unchanged.
                    ProductExtension.refreshWith(productExtension, draftState.query, 1);
                }
                return;
            }
            case 6: {
                final URI uri = (URI) this.first;
                final ResourceInstaller resourceInstaller = (ResourceInstaller) this.second;
                final DictionaryPackLoader dictionaryPackLoader = (DictionaryPackLoader) this.third;
                // Both null checks run before the download, so a null argument throws instead of
                // being reported as FAILED.
                uri.getClass();
                resourceInstaller.getClass();
                UpdateStatus updated;
                try {
                    // The root manifest is downloaded first; its revision, identity, version,
                    // archive and pack base decide everything that follows.
                    final ReleasingInputStream openDownload = DictionaryPackLoader.openDownload(uri);
                    final byte[] readLimited;
                    try {
                        readLimited = DictionaryPackLoader.readLimited(openDownload, 8192);
                    }
                    catch (Throwable t) {
                        // On a read failure the stream is closed with the error kept as suppressed
                        // and the original error rethrown, so the catch below records FAILED.
                        CloseUtils.closeWithSuppressed(openDownload, t);
                        throw t;
                    }
                    // On success the stream is closed before parsing, so nothing is left open
                    // while the install lock is held.
                    openDownload.close();
                    final DictionaryRelease parseManifest = DictionaryPackLoader.parseManifest(readLimited);
                    final String string = uri.toString();
                    string.getClass();
                    // The download check runs under the installer's lock with the source URI,
                    // revision and identity; false means nothing newer is needed and ends the
                    // refresh as NO_UPDATE.
                    if (!(Boolean) resourceInstaller.withInstallLock(new ResourceDownloadCheck(resourceInstaller, string, parseManifest.revision, parseManifest.identity, 1))) {
                        updated = UpdateStatus.NO_UPDATE;
                    }
                    else {
                        // A manifest with an archive is installed by downloading and extracting
                        // it; without one, a separate pack manifest is fetched instead.
                        if (parseManifest.archive != null) {
                            final String string1 = uri.toString();
                            string1.getClass();
                            final long revision = parseManifest.revision;
                            final String identity = parseManifest.identity;
                            final String version = parseManifest.version;
                            // A second locked check, now including the version, decides whether
                            // the archive is still needed; when it returns true nothing is
                            // downloaded, yet the status below is still UPDATED.
                            if (!(Boolean) resourceInstaller.withInstallLock(new OrderCallback(resourceInstaller, string1, revision, identity, version, 2))) {
                                DictionaryPackLoader.downloadAndExtract(uri, resourceInstaller, parseManifest, parseManifest.archive);
                            }
                        }
                        else {
                            // With no explicit pack base, the base is built relative to the
                            // source: for a uri path /dict/root and identity en it resolves to
                            // /dict/packs/en/, and the manifest below to
                            // /dict/packs/en/manifest.json.
                            URI packBaseURL = parseManifest.packBaseURL;
                            if (packBaseURL == null) {
                                // The trailing slash matters: without it, resolving manifest.json
                                // would replace the identity segment instead of adding to it.
                                packBaseURL = uri.resolve("packs/" + parseManifest.identity + "/");
                            }
                            final URI resolve = packBaseURL.resolve("manifest.json");
                            resolve.getClass();
                            final ReleasingInputStream openDownload2 = DictionaryPackLoader.openDownload(resolve);
                            final byte[] readLimited2;
                            try {
                                // The pack manifest read passes a larger limit than the 8192 used
                                // for the root manifest.
                                readLimited2 = DictionaryPackLoader.readLimited(openDownload2, 262144);
                            }
                            catch (Throwable t) {
                                CloseUtils.closeWithSuppressed(openDownload2, t);
                                throw t;
                            }
                            openDownload2.close();
                            final String string2 = uri.toString();
                            string2.getClass();
                            // The pack manifest bytes, the source URI and the resolved base are
                            // handed to the installer; the CallbackDispatch carries the base so
                            // later steps can resolve against it.
                            resourceInstaller.installPack(string2, parseManifest.revision, parseManifest.identity, parseManifest.version, readLimited2, new app.task.CallbackDispatch(12, packBaseURL));
                        }
                        updated = UpdateStatus.UPDATED;
                    }
                }
                catch (Exception ex) {
                    // Any Exception from download, parsing or install becomes FAILED here, which
                    // also shortens the next refresh delay below.
                    updated = UpdateStatus.FAILED;
                }
                final List list;
                // Timing, status, the refreshing flag and the waiter list all change under one
                // lock, so a waiter that registers during this block either lands in the snapshot
                // or sees refreshing already false.
                synchronized (dictionaryPackLoader) {
                    // Retry after a minute on failure, otherwise check again in an hour
                    DictionaryPackLoader.nextRefreshTime = SystemClock.elapsedRealtime() + ((updated == UpdateStatus.FAILED) ? 60000L : 3600000L);
                    DictionaryPackLoader.currentRefresh = updated;
                    DictionaryPackLoader.refreshing = false;
                    final ArrayList waiters = DictionaryPackLoader.waiters;
                    // Waiters are copied and the shared list cleared while locked; the loop below
                    // then runs outside the lock, so waiter code cannot deadlock against it.
                    list = CollectionUtils.copyList(waiters);
                    waiters.clear();
                }
                // Every waiter captured in the snapshot receives the same final status, whether
                // UPDATED, NO_UPDATE or FAILED.
                for (final Object waiter : list) {
                    ((jb.l_2) waiter).a(updated);
                }
                return;
            }
            // The message and error are wrapped into a new StatusEvent each time this runs, so no
            // event object is shared between listeners.
            case 7: {
                ((StatusListener) this.first).onStatus(new StatusEvent((String) this.second, (Throwable) this.third));
                return;
            }
            case 8: {
                final Recorder recorder = (Recorder) this.first;
                final ArrayList list2 = (ArrayList) this.second;
                final Runnable runnable = (Runnable) this.third;
                // Codec calls are skipped when the recorder is in state 8; the runnable and the
                // state handling below still run.
                if (recorder.state != 8) {
                    if (!list2.isEmpty()) {
                        CameraLog.debug(recorder.tag, "encoded data and input buffers are returned");
                    }
                    // The codec is flushed or stopped in place only for a surface-input codec
                    // whose surface is still held and when the
                    // StopCodecAfterSurfaceRemovalCrashMediaServerQuirk is not registered; every
                    // other case just stops the codec.
                    if (recorder.codec instanceof SurfaceInput && !recorder.surfaceReleased
                            && QuirkRegistry.INSTANCE.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        // On this path a pending stop request stops the codec and flushes nothing;
                        // otherwise the codec is flushed, and both set flushed so the later
                        // flushCodec call is skipped.
                        final boolean stopRequested = recorder.stopRequested;
                        final String tag = recorder.tag;
                        if (stopRequested) {
                            CameraLog.debug(tag, "mMediaCodec.stop()");
                            recorder.mediaCodec.stop();
                        }
                        else {
                            CameraLog.debug(tag, "mMediaCodec.flush()");
                            recorder.mediaCodec.flush();
                        }
                        recorder.flushed = true;
                    }
                    else {
                        // Any other case, for example when the quirk is present, stops the codec
                        // and leaves flushed false, so flushCodec still runs below unless the
                        // state is 7.
                        CameraLog.debug(recorder.tag, "mMediaCodec.stop()");
                        recorder.mediaCodec.stop();
                    }
                }
                // The runnable runs before the state is read again, so any state change it makes
                // decides the branch below.
                runnable.run();
                final int state2 = recorder.state;
                // State 7 closes the codec outright; any other state flushes if needed and drops
                // the recorder back to state 1.
                if (state2 == 7) {
                    recorder.closeCodec();
                }
                else {
                    if (!recorder.flushed) {
                        recorder.flushCodec();
                    }
                    recorder.setState(1);
                    // Example: from state 6 both onStopped and onFinished run, from state 5 only
                    // onStopped, and from any other state neither.
                    if (state2 == 5 || state2 == 6) {
                        recorder.onStopped();
                        if (state2 == 6) {
                            recorder.onFinished();
                        }
                    }
                }
                return;
            }
            case 9: {
                final PauseListener pauseListener = (PauseListener) this.first;
                final ListenerKey listenerKey = (ListenerKey) this.second;
                final Executor executor3 = (Executor) this.third;
                // The map is keyed by listener key, so registering the same key again replaces its
                // executor instead of adding a second entry.
                final Map listeners = pauseListener.listeners;
                listenerKey.getClass();
                executor3.getClass();
                // Both arguments are null-checked before the put, so a null key or executor throws
                // before the map changes.
                listeners.put(listenerKey, executor3);
                final ListenerCallback callback2 = pauseListener.callback;
                // The callback current at registration time is posted at once on the listener's
                // own executor, so a new listener does not wait for the next change.
                executor3.execute(new DispatchRunnable(19, listenerKey, callback2));
                return;
            }
            case 10: {
                final EncoderCallback encoderCallback = (EncoderCallback) this.first;
                final Executor executor4 = (Executor) this.second;
                final StatusListener statusListener = (StatusListener) this.third;
                final Recorder recorder2 = encoderCallback.recorder;
                // Nothing is posted while the recorder is in state 8; a null listener still throws
                // NullPointerException, since only rejection is caught.
                if (recorder2.state != 8) {
                    try {
                        Objects.requireNonNull(statusListener);
                        executor4.execute(new StatusTask(statusListener, 1));
                    }
                    catch (RejectedExecutionException ex4) {
                        // A rejected post, for example from a shut-down executor, is logged and
                        // dropped, so the listener just misses this status.
                        CameraLog.warn(recorder2.tag, "Unable to post to the supplied executor.", ex4);
                    }
                }
                return;
            }
            case 11: {
                final AlbumShareActivity albumShareActivity = (AlbumShareActivity) this.first;
                final JSONObject request = (JSONObject) this.second;
                final String callbackId = (String) this.third;
                Object o3;
                try {
                    // Each image path is copied into the cache first; all later steps, and the
                    // success result, use these copies rather than the original files.
                    final JSONArray jsonArray = request.getJSONArray("imagePaths");
                    // Builds indexes 0 to length minus 1; an empty imagePaths array gives an empty
                    // result list with no error.
                    final IndexRange range = RangeUtils.until(0, jsonArray.length());
                    final ArrayList list5 = new ArrayList(CollectionUtils2.capacityFor(range, 10));
                    o3 = list5;
                    final IndexRangeIterator iterator5 = (IndexRangeIterator) range.iterator();
                    while (iterator5.hasNext) {
                        final File file = new File(jsonArray.getString(iterator5.nextInt()));
                        // Each copy gets a random UUID name with the source extension, so two
                        // sources with the same file name never collide.
                        final File file2 = new File(albumShareActivity.getCacheDir(), "octopus-album-" + UUID.randomUUID() + "." + FileUtils.getExtension(file));
                        // The false flag and the 6 are passed through unchanged to the copy
                        // helper.
                        FileUtils.copyFile(file, file2, false, 6);
                        list5.add(file2);
                    }
                    // The two action checks are separate ifs, but only one can match because they
                    // compare against different strings.
                    if (RuntimeChecks.areEqual(request.optString("action"), "miniPrograms")) {
                        final ArrayList collection2 = new ArrayList(CollectionUtils2.capacityFor(list5, 10));
                        for (final Object copy : list5) {
                            // Each copy is compressed with a limit argument of 131072; a null
                            // result aborts the whole request through the catch below, so
                            // mediaUris is never set partly filled.
                            final byte[] compressImageFile = util.AppUtils.compressImageFile((File) copy, 131072);
                            if (compressImageFile == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            collection2.add(compressImageFile);
                        }
                        albumShareActivity.mediaUris = collection2;
                    }
                    // For this action every copy gets a fresh UUID token, a lease for the token,
                    // and a SHA-256 digest; cachedPaths and tempFiles then line up index for index
                    // with the copies.
                    if (RuntimeChecks.areEqual(request.optString("action"), "more")) {
                        final ArrayList mediaUris = new ArrayList();
                        final ArrayList tempFiles = new ArrayList();
                        for (final Object copy : list5) {
                            final File file3 = (File) copy;
                            final String string3 = UUID.randomUUID().toString();
                            string3.getClass();
                            mediaUris.add(string3);
                            app.octopus.util.OctopusUtils.createDalbeRelLease(albumShareActivity, string3, file3);
                            // The digest covers the copied file as it exists now, read in 32 KiB
                            // chunks until read returns a negative count at end of stream.
                            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                            final FileInputStream fileInputStream = new FileInputStream(file3);
                            try {
                                final byte[] array2 = new byte[32768];
                                while (true) {
                                    final int read = fileInputStream.read(array2);
                                    if (read < 0) {
                                        break;
                                    }
                                    instance.update(array2, 0, read);
                                }
                            }
                            catch (Throwable t) {
                                // A read failure closes the stream, keeps the error as suppressed
                                // and rethrows, so the whole request ends as a Failure.
                                CloseUtils.closeWithSuppressed(fileInputStream, t);
                                throw t;
                            }
                            fileInputStream.close();
                            final byte[] digest = instance.digest();
                            digest.getClass();
                            // The token and the formatted digest are checked together, and each
                            // outcome is stored in tempFiles at the same index as its token in
                            // cachedPaths.
                            tempFiles.add(app.octopus.util.OctopusUtils.verifyDalbeRelUri(albumShareActivity, string3, xa.i_2.S(digest, ShareFormatter.hexByteFormatterA)));
                        }
                        albumShareActivity.cachedPaths = mediaUris;
                        albumShareActivity.tempFiles = tempFiles;
                    }
                }
                catch (Throwable t) {
                    // Any Throwable, including a missing imagePaths key or an unknown algorithm,
                    // replaces the result with a Failure, so the main thread always gets exactly
                    // one outcome.
                    o3 = new Failure(t);
                }
                final Handler mainHandler = albumShareActivity.mainHandler;
                final Serializable serializable = (Serializable) o3;
                // The result is sent back to the main thread along with the callback id and the
                // original request, so the reply can be matched to its caller.
                mainHandler.post(new DispatchTask(albumShareActivity, serializable, callbackId, request));
                return;
            }
            case 12: {
                final WechatShareSession wechatShareSession = (WechatShareSession) this.first;
                final ActionLambda actionLambda = (ActionLambda) this.second;
                final JSONObject jsonObject = (JSONObject) this.third;
                Object o2;
                try {
                    // The lambda produces the payload bytes, which may be null for kinds that do
                    // not need them.
                    o2 = (byte[]) actionLambda.invoke();
                    // For image and miniProgram kinds a null payload is refused and the request
                    // becomes a Failure; other kinds may continue with null.
                    if (ArrayUtils.asSet(new String[] { "image", "miniProgram" }).contains(jsonObject.optString("kind")) && o2 == null) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // When an imagePath is present, a lease on that file is created under the
                    // session's token1 before the result is posted.
                    if (jsonObject.has("imagePath")) {
                        app.octopus.util.OctopusUtils.createDalbeRelLease(wechatShareSession.context, wechatShareSession.token1, new File(jsonObject.getString("imagePath")));
                    }
                }
                catch (Throwable t) {
                    o2 = new Failure(t);
                }
                final Handler mainHandler = WechatShare.getMainHandler();
                final Serializable serializable = (Serializable) o2;
                // Either the bytes or a Failure are sent to the main thread through the recorder
                // package's TaskRunnable with kind 4.
                mainHandler.post(new app.recorder.TaskRunnable(4, wechatShareSession, serializable));
                return;
            }
            case 13: {
                final Throwable error = (Throwable) this.first;
                final ResultForwarder forwarder = (ResultForwarder) this.second;
                final List list3 = (List) this.third;
                // An error wins: when it is non-null the list is ignored, even if one was
                // supplied.
                if (error != null) {
                    forwarder.listener.onError(error);
                }
                else {
                    forwarder.listener.onSuccess(list3);
                }
                return;
            }
            case 14: {
                final ArrayList list4 = (ArrayList) this.first;
                final androidx.lifecycle.b0_2 observer = (androidx.lifecycle.b0_2) this.second;
                final String s = (String) this.third;
                // An IllegalArgumentException anywhere in the lookup or the owner call is
                // swallowed, so a failed unregistration is silent.
                try {
                    Object match = null;
                    // Only the first entry whose key equals the given string is used; later
                    // entries with the same key are not touched.
                    for (final Object next : list4) {
                        if (RuntimeChecks.areEqual(((ObserverEntry) next).getKey(), s)) {
                            match = next;
                            break;
                        }
                    }
                    final ObserverEntry observerEntry = (ObserverEntry) match;
                    // A missing entry or an entry with no owner leaves the observer as it is.
                    if (observerEntry != null) {
                        final androidx.lifecycle.a0_2 owner = observerEntry.getOwner();
                        if (owner != null) {
                            owner.i(observer);
                        }
                    }
                }
                catch (IllegalArgumentException ex5) {
                }
                return;
            }
            case 15: {
                final PhrasesPanel phrasePanel = (PhrasesPanel) this.first;
                final Consumer consumer4 = (Consumer) this.second;
                final PhraseEntry phraseEntry = (PhraseEntry) this.third;
                phrasePanel.getClass();
                consumer4.getClass();
                // Delivery is skipped once the panel is disposed, so a late result never reaches a
                // closed panel.
                if (!phrasePanel.disposed) {
                    consumer4.accept(phraseEntry);
                }
                return;
            }
            case 16: {
                final OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.first;
                final PendingAction pendingAction = (PendingAction) this.second;
                final CandidateBar panel = (CandidateBar) this.third;
                pendingAction.getClass();
                panel.getClass();
                // Only the action still stored on the service runs; a newer action has replaced
                // it, and this one is dropped.
                if (octopusInputMethodService.candidateBar == pendingAction) {
                    // The stored action is cleared before the other checks, so it is used up even
                    // when a later check stops it from running.
                    octopusInputMethodService.candidateBar = null;
                    // The snapshot must still match, the candidate view must be this same panel,
                    // and no overflow menu may be open; otherwise the action is quietly dropped.
                    if (octopusInputMethodService.matchesSnapshot(pendingAction) && octopusInputMethodService.candidateView == panel && panel.overflowMenu == null) {
                        final EngineSnapshot currentSnapshot = octopusInputMethodService.currentSnapshot;
                        // The action only runs when the displayed preedit is empty, meaning no
                        // text is being composed.
                        if (currentSnapshot != null && currentSnapshot.getDisplayPreedit().length() <= 0) {
                            final SessionController controller = octopusInputMethodService.controller;
                            // A missing controller is a lateinit-style failure and throws instead
                            // of skipping the action.
                            if (controller == null) {
                                RuntimeChecks.throwUninitialized("controller");
                                throw null;
                            }
                            // The controller must still consider this snapshot current and the
                            // composing tracker must still be attached to this session and input
                            // connection, so the action never reaches a changed editor.
                            if (controller.isCurrent(currentSnapshot) && octopusInputMethodService.composingTracker.isAttached(octopusInputMethodService.sessionId2, octopusInputMethodService.getCurrentInputConnection())) {
                                final ActionType actionType = pendingAction.actionType;
                                // Extension actions go to the service with their label and extra;
                                // a null label skips the action.
                                if (actionType == ActionType.EXTENSION) {
                                    final String label = pendingAction.label;
                                    if (label != null) {
                                        octopusInputMethodService.onPairSet(label, pendingAction.extra);
                                    }
                                }
                                else {
                                    actionType.getClass();
                                    // Panel actions need the toolbar to exist and the panel not to
                                    // be in its composing3 state.
                                    if (panel.toolbar != null && !panel.composing3) {
                                        // Only ordinals 1 and 4 have effects here; any other
                                        // action type does nothing.
                                        final int ordinal = actionType.ordinal();
                                        if (ordinal != 1) {
                                            if (ordinal == 4) {
                                                panel.setLayoutType("layout");
                                            }
                                        }
                                        else if (panel.allowContinuation && panel.extensionsReady) {
                                            // Keeps candidates that have no toolbar button.
                                            // Example: candidates A, B, C with buttons for A and B
                                            // show just C; if all three have buttons, the full
                                            // list is shown.
                                            final ArrayList collection = new ArrayList();
                                            for (final Object next2 : (Iterable) panel.allCandidates) {
                                                if (!panel.buttonsByTag.containsKey(((ExtensionEntry) next2).id)) {
                                                    collection.add(next2);
                                                }
                                            }
                                            // The overflow list is never empty unless
                                            // allCandidates itself is empty, because an empty
                                            // filter result falls back to the full list.
                                            panel.showExtensionOverflow((List) (collection.isEmpty() ? panel.allCandidates : collection), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 17: {
                final SessionTask sessionTask = (SessionTask) this.first;
                final TimelineSource timelineSource = (TimelineSource) this.second;
                final Cues cues = (Cues) this.third;
                final EventSink sink = sessionTask.sink;
                final EmptyTimeline timeline = timelineSource.getTimeline();
                final DalbeRelManager manager = sink.manager;
                final MediaEngine engine = sink.engine;
                engine.getClass();
                manager.getClass();
                // The timeline is copied, so later changes to the source do not alter the list the
                // manager keeps.
                manager.secondary = TimelineList.copyOf(timeline);
                // The directory and store are only replaced when the timeline has entries; for an
                // empty timeline they keep their previous values.
                if (!timeline.isEmpty()) {
                    manager.directory = (Cues) timeline.get(0);
                    cues.getClass();
                    manager.store = cues;
                }
                // The current target is computed only once, while the cache is still null, from
                // the copied list, directory and primary period info.
                if (manager.cache == null) {
                    manager.cache = DalbeRelManager.findCurrentTarget(engine, (TimelineList) manager.secondary, (Cues) manager.directory, (PeriodInfo) manager.primary);
                }
                // Targets are collected from the engine's current player state each time this
                // runs, even when the cache was already set.
                manager.collectTargets(((Player) engine).getState());
                return;
            }
            case 18: {
                final Action action = (Action) this.third;
                final SettingsActivity settingsActivity = (SettingsActivity) this.first;
                final Consumer consumer5 = (Consumer) this.second;
                Object o;
                try {
                    // The action runs on whatever thread runs this runnable; any Throwable is
                    // caught and turned into a Failure, so the UI always gets a result.
                    o = action.perform();
                }
                catch (Throwable t) {
                    o = new Failure(t);
                }
                // The outcome is carried back through the kind 19 constructor, which puts the
                // value in second and the consumer in third.
                settingsActivity.runOnUiThread(new TaskRunnable(settingsActivity, consumer5, o));
                return;
            }
            case 19: {
                final SettingsActivity settingsActivity2 = (SettingsActivity) this.first;
                final Consumer consumer6 = (Consumer) this.third;
                final Object second = this.second;
                // The wrapped outcome reaches the consumer only while the activity is active;
                // otherwise it is dropped.
                if (settingsActivity2.isActive()) {
                    consumer6.accept(new wa.f(second));
                }
                return;
            }
            case 20: {
                final AudioTrack audioTrack = (AudioTrack) this.first;
                final Handler handler = (Handler) this.second;
                final ResourceHandle handle = (ResourceHandle) this.third;
                try {
                    // Flush and release happen first; the finally block runs even if either call
                    // throws, so the cleanup below is never skipped.
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    // The handle event is posted only if the handler's looper thread is still
                    // alive, since a dead looper would never run it.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new EventTask(2, handle));
                    }
                    // The shared executor is reference counted under its lock: each release
                    // decrements the count, and only the release that brings it to zero shuts the
                    // pool down.
                    synchronized (SharedExecutorPool.lock) {
                        // Example: with two tracks sharing the pool the count goes 2 to 1 and the
                        // pool stays; the second release takes it to 0, shuts it down and clears
                        // the field.
                        if (--SharedExecutorPool.refCount == 0) {
                            final ExecutorService executor = SharedExecutorPool.executor;
                            executor.getClass();
                            executor.shutdown();
                            SharedExecutorPool.executor = null;
                        }
                    }
                }
                return;
            }
            case 21: {
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                final Consumer consumer7 = (Consumer) this.third;
                final Bitmap bitmap = (Bitmap) this.second;
                // Only the first caller to flip the flag from false to true delivers its bitmap;
                // this makes delivery happen at most once across competing producers.
                if (atomicBoolean.compareAndSet(false, true)) {
                    consumer7.accept(bitmap);
                }
                else if (bitmap != null) {
                    // Later arrivals recycle their bitmap so its pixel memory is freed; a null
                    // bitmap is just ignored.
                    bitmap.recycle();
                }
                return;
            }
            case 22: {
                final LookupDragCleanupJob job = (LookupDragCleanupJob) this.first;
                final JobParameters params = (JobParameters) this.second;
                final Object outcome = this.third;
                // Only the parameters of the active job are finished; a result for older
                // parameters is dropped, so jobFinished is never called twice for one run.
                if (job.activeParams == params) {
                    job.activeParams = null;
                    // Either failure type marks the run as failed, and that flag is also passed to
                    // jobFinished as the reschedule request.
                    final boolean failed = outcome instanceof wa.e_2 || outcome instanceof kotlin.Result.Failure;
                    job.jobFinished(params, failed);
                    // On success the outcome is treated as a Long delay; a null outcome means no
                    // follow-up is scheduled.
                    final Number number = (Long) (!failed ? outcome : null);
                    if (number != null) {
                        final long longValue = number.longValue();
                        final Context applicationContext = job.getApplicationContext();
                        applicationContext.getClass();
                        // The next run is scheduled with the application context and the returned
                        // value.
                        TaskRunner.schedule(applicationContext, longValue);
                    }
                }
                return;
            }
            case 23: {
                final WebViewClientHost client = (WebViewClientHost) this.first;
                final WebView webView = (WebView) this.second;
                final ClientCertRequest clientCertRequest = (ClientCertRequest) this.third;
                final ClientHolder holder = client.holder;
                final IgnoringCallback hooks = new IgnoringCallback(11);
                holder.getClass();
                webView.getClass();
                clientCertRequest.getClass();
                final ApiRegistrar registrar = holder.registrar;
                registrar.getClass();
                // The call to the other side is only made when the client is registered in the
                // instance manager; otherwise a PigeonError is built and nothing is sent.
                if (!((InstanceRegistry) registrar.instanceManager).containsInstance(client)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                }
                else {
                    // The client, web view and certificate request are sent as a list on the named
                    // channel; the reply goes to ReplyCallback with kind 29 wrapping the hooks.
                    final BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                    final MessageCodec codec = registrar.getCodec();
                    new BridgeState(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null, 6).send(ListUtils.listOf(client, webView, clientCertRequest), new ReplyCallback(29, hooks));
                }
                return;
            }
            case 24: {
                final WebViewClientHost client2 = (WebViewClientHost) this.first;
                final WebView webView2 = (WebView) this.second;
                final WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                final ClientHolder holder2 = client2.holder;
                final IgnoringCallback hooks2 = new IgnoringCallback(11);
                holder2.getClass();
                webView2.getClass();
                webResourceRequest.getClass();
                final ApiRegistrar registrar2 = holder2.registrar;
                registrar2.getClass();
                // The same instance-manager check guards this call; an unregistered client sends
                // nothing.
                if (!((InstanceRegistry) registrar2.instanceManager).containsInstance(client2)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                }
                else {
                    final BinaryMessenger messenger2 = (BinaryMessenger) registrar2.messenger;
                    final MessageCodec codec2 = registrar2.getCodec();
                    // The arguments are sent in the order client, web view, request, and the reply
                    // goes to a ResponseMapper with kind 0 wrapping the hooks.
                    new BridgeState(messenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec2,
                            null, 6).send(ListUtils.listOf(client2, webView2, webResourceRequest), new ResponseMapper(0, hooks2));
                }
                return;
            }
            case 25: {
                final Context context = (Context) this.first;
                final String s2 = (String) this.second;
                final String token = (String) this.third;
                // The token is accepted only when privacy consent is given, the sending provider
                // is the one currently selected, and that provider is available; a token from any
                // other provider is ignored.
                if (VendorPushManager.isPrivacyAccepted(context) && VendorPushManager.currentProviderId().equals(s2) && VendorPushManager.isProviderAvailable(context)) {
                    VendorPushManager.token = token;
                    VendorPushManager.registeredProvider = s2;
                    // The token is always stored once accepted, but it is only pushed over the
                    // channel after the manager is ready and a callback exists.
                    if (VendorPushManager.ready) {
                        final BridgeState callback3 = VendorPushManager.callback;
                        if (callback3 != null) {
                            callback3.invokeMethod("tokenChanged", token, null);
                        }
                    }
                }
                return;
            }
            case 26: {
                final FilePicker filePicker = (FilePicker) this.first;
                final SyncRecord syncRecord = (SyncRecord) this.second;
                final ArrayList list6 = (ArrayList) this.third;
                // The result is delivered only if the picker is still waiting on this record; a
                // reply for a replaced or finished request goes to the else branch.
                if (filePicker.host == syncRecord) {
                    // The host is cleared before replying, so the same MethodChannel result cannot
                    // be completed twice.
                    filePicker.host = null;
                    final MethodChannel.Result methodResult = (MethodChannel.Result) syncRecord.payload;
                    final ArrayList list7 = new ArrayList(CollectionUtils2.capacityFor(list6, 10));
                    for (final Object entry : list6) {
                        final StagedFile stagedFile = (StagedFile) entry;
                        final String name = stagedFile.name;
                        final Pair2 pair2 = new Pair2("name", name);
                        final Long size = stagedFile.size;
                        final Pair2 pair3 = new Pair2("size", size);
                        final File file4 = stagedFile.file;
                        // Each file becomes a map with name, size and path; the path is null when
                        // a staged entry has no file.
                        final String absolutePath = file4 != null ? file4.getAbsolutePath() : null;
                        list7.add(MapUtils.mapOf(pair2, pair3, new Pair2("path", absolutePath)));
                    }
                    // Example: one staged entry a.txt of size 3 at /cache/a.txt replies with a
                    // one-element list holding that name, size and path.
                    methodResult.success(list7);
                }
                else {
                    // When nobody is waiting, the staged copies are deleted so they do not pile
                    // up; entries without a file are skipped.
                    for (final Object entry : list6) {
                        final File file5 = ((StagedFile) entry).file;
                        if (file5 != null) {
                            file5.delete();
                        }
                    }
                }
                return;
            }
            case 27: {
                final ResponseSender responseSender = (ResponseSender) this.first;
                final Request request = (Request) this.second;
                final Responder responder = (Responder) this.third;
                // The request is turned into its key, and the responder is sent under that key.
                responseSender.send(RequestMapper.toKey(request), responder);
                return;
            }
            case 28: {
                final ResponseSender responseSender2 = (ResponseSender) this.first;
                final Request request2 = (Request) this.second;
                final ErrorListener errorListener = (ErrorListener) this.third;
                // Same keying as kind 27, but the error listener is passed to sendError instead.
                responseSender2.sendError(RequestMapper.toKey(request2), errorListener);
                return;
            }
            // Covers kind 29 and any other kind with no case of its own.
            default: {
                final Dispatcher dispatcher2 = (Dispatcher) this.first;
                final AnalysisRequest analysisRequest = (AnalysisRequest) this.second;
                final Map map = Collections.EMPTY_MAP;
                final FutureHolder complete = (FutureHolder) this.third;
                try {
                    // The request is stored first; the future completes with null only if the put
                    // returned normally.
                    dispatcher2.store.put(analysisRequest);
                    complete.complete(null);
                }
                catch (RuntimeException ex6) {
                    // A RuntimeException from the store fails the future instead of escaping the
                    // runnable; Errors are not caught.
                    complete.fail(ex6);
                }
                return;
            }
        }
    }
}
