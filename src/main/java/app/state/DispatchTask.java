/*
 * Packs many small deferred actions into one Runnable. The constructor stores an integer tag and a
 * payload, and run() casts the payload to the type that tag expects and then performs that action.
 * Tag 5 invokes an Action lambda, tags 0 to 28 other than 5 each have their own case, and every
 * other tag falls to the default, which counts down a Countdown. Two cases schedule more work: tag
 * 8 reposts its cleanup task on a handler, and tag 23 submits a new tag-23 task to its executor
 * while its queue is not empty. Any Throwable raised inside, checked or not, leaves run() without
 * being wrapped.
 */
package app.state;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.analysis.BridgeState;

import app.bridge.DeviceSelector;

import app.bridge2.CallbackKey;
import app.bridge2.DelegatingHolder;
import app.bridge2.InstanceManager;

import app.bridge3.LocationTracker;
import app.bridge3.NotificationHelper;
import app.bridge3.VendorPushManager;

import app.changes.StateChange;

import app.channel.MethodResult;

import io.flutter.plugin.common.MessageCodec;

import app.util2.CommonUtils;

import app.delay.DelayUtils;

import app.events.EventCall;

import app.flush.Flusher;

import app.functions.Action;

import app.future.FutureHolder;

import app.identity.IdentityManager;

import app.keyboard.CandidatePanel2;
import app.keyboard.ItemCarousel;
import app.keyboard.SymbolPanel;

import app.listeners.ListenerHolder;

import app.maps.ResourceMap;

import app.player.PeriodicTask;
import app.player.PlayerControl;

import app.queue.TaskQueue;

import app.request.DelayedCall;
import app.request.RequestHolder;

import app.resource.Disposable;
import app.resource.FlushBuffer;
import app.resource.Resource;

import kotlin.jvm.internal.Lambda;
import app.runtime.MapHelper;

import app.support.ReferenceKey;
import app.support.ReferenceTracker;

import app.sync.Countdown;

import app.task.CandidateView;

import app.speech.SpeechSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run(); the payload must be of the type that case casts to, or run()
     * throws ClassCastException.
     */
    public final int taskType;

    public final Object payload;

    /**
     * Nothing checks the tag against the payload here; a mismatch only shows up when run()
     * executes.
     */
    public DispatchTask(int taskType, Object payload) {
        super();
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Shorthand for tag 5; the cast to Lambda means an Action that is not a Kotlin Lambda subclass
     * fails with ClassCastException right here in the constructor.
     */
    public DispatchTask(Action action) {
        super();
        this.taskType = 5;
        this.payload = (Lambda) action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int taskType = this.taskType;
            // Tag 5 is handled before the switch because the switch has no case 5, so it would
            // otherwise land in the default countdown case.
            if (taskType == 5) {
                ((Action) (Lambda) this.payload).invoke();
            } else {
                switch (taskType) {
                    case 0: {
                        Account appData = (Account) this.payload;
                        appData.sendEvent(appData.currentId(), 1028, new StateChange(26));
                        appData.sink.flush();
                        break;
                    }
                    case 1: {
                        TextView textView = (TextView) this.payload;
                        // The rectangle covers the whole view in its own coordinates, from 0,0 to
                        // its width and height, and true asks for the scroll to happen immediately
                        // rather than animated.
                        textView.requestRectangleOnScreen(new Rect(0, 0, textView.getWidth(), textView.getHeight()), true);
                        break;
                    }
                    case 2: {
                        ((ListenerHolder) this.payload).register(-1, new Logger2(28));
                        break;
                    }
                    case 3: {
                        PeriodicTask renderersFactory = (PeriodicTask) this.payload;
                        // The threshold is 300000 ms, five minutes: at 299999 nothing happens,
                        // while at 300000 or more the player is marked for a forced refresh and
                        // the counter restarts at zero, so the next refresh needs another full
                        // five minutes.
                        if (renderersFactory.elapsedMs >= (long) 300000) {
                            PlayerControl playerControl = (PlayerControl) renderersFactory.playerHolder.control;
                            playerControl.forceRefresh = true;
                            renderersFactory.elapsedMs = 0L;
                        }
                        break;
                    }
                    case 4: {
                        ItemCarousel itemCarousel = (ItemCarousel) this.payload;
                        int currentIndex = itemCarousel.columns;
                        boolean isVertical = itemCarousel.vertical;
                        View scrollView = itemCarousel.scrollView;
                        if (isVertical) {
                            // The vertical layout puts four items per row; index 9 gives row 2,
                            // and with itemHeight 100 and a 4 dp gap of 8 px the scroll lands at y
                            // = (100 + 8) * 2 = 216.
                            int rowIndex = currentIndex / 4;
                            scrollView.scrollTo(0, (itemCarousel.itemHeight + itemCarousel.dpToPx(4)) * rowIndex);
                        } else {
                            // The horizontal layout moves one item per index; index 3 with
                            // itemWidth 50 and an 8 px gap gives x = 58 * 3 = 174.
                            scrollView.scrollTo((itemCarousel.itemWidth + itemCarousel.dpToPx(4)) * currentIndex, 0);
                        }

                        // Runs after the scroll, so it sees the new offset.
                        itemCarousel.updateVisibleItems();
                        break;
                    }
                    case 6: {
                        ((CandidatePanel2) this.payload).checkLoadMore();
                        break;
                    }
                    case 7: {
                        SymbolPanel keyBackground = (SymbolPanel) this.payload;
                        // When the panel is not ready, the task ends without searching and does
                        // not retry by itself.
                        if (keyBackground.isReadyToShow()) {
                            keyBackground.startSearch();
                        }

                        break;
                    }
                    case 8: {
                        ReferenceTracker videoView = (ReferenceTracker) this.payload;
                        // A closed tracker returns here without reposting, which ends the
                        // repeating cleanup.
                        if (videoView.closed) {
                            break;
                        }

                        // Drops the strong references of collected instances.
                        while (true) {
                            // poll() returns null once the queue is empty, so the drain ends
                            // without blocking.
                            CallbackKey mainHandler = (CallbackKey) videoView.queue.poll();
                            if (mainHandler == null) {
                                break;
                            }

                            // Only keys still present in strongRefs yield an id; a key that was
                            // already removed yields null and is skipped, so each instance is
                            // released once.
                            Long instanceId = (Long) MapHelper.asMutableMap(videoView.strongRefs).remove(mainHandler);
                            if (instanceId != null) {
                                videoView.weakRefs.remove(instanceId);
                                videoView.finalizers.remove(instanceId);
                                DelegatingHolder holder = (DelegatingHolder) videoView.instanceManager;
                                long identifier = instanceId;
                                InstanceManager manager = (InstanceManager) holder.delegate;
                                ReferenceKey referenceKey = new ReferenceKey(1, identifier);
                                // Sends the id as a one-element list to the removeStrongReference
                                // channel through the instance manager's messenger; the reply goes
                                // to an EventCall built around a ReferenceKey for the same id.
                                new BridgeState(manager.messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", (MessageCodec) InstanceManager.codecHolder.getValue(), null, 6).sendMessage(CommonUtils.singletonList(instanceId), new EventCall(13, referenceKey));
                            }
                        }

                        // Reposts the tracker's cleanup task after delayMs, so polling repeats
                        // until the tracker is closed.
                        videoView.handler.postDelayed((DispatchTask) videoView.cleanupTask, videoView.delayMs);
                        break;
                    }
                    case 9: {
                        String notificationId = (String) this.payload;
                        // The id is recorded as disabled whether or not it is the active provider.
                        VendorPushManager.disabledProviderIds.add(notificationId);
                        Handler explicitIntent = VendorPushManager.mainHandler;
                        // Only when the disabled id is the active provider are the token and
                        // provider cleared, and then permissionChanged with permission unavailable
                        // is sent if a callback is set.
                        if (VendorPushManager.currentProviderId().equals(notificationId)) {
                            VendorPushManager.token = null;
                            VendorPushManager.registeredProvider = null;
                            BridgeState dataBytes = VendorPushManager.callback;
                            if (dataBytes != null) {
                                Map tokenData = Collections.singletonMap("permission", "unavailable");
                                dataBytes.sendWithReply("permissionChanged", tokenData, null);
                            }
                        }

                        break;
                    }
                    case 10: {
                        SpeechSession textureSurface = (SpeechSession) this.payload;
                        // Finishing is skipped when no result is pending.
                        if ((MethodResult) textureSurface.pendingResult != null) {
                            textureSurface.finish();
                        }

                        break;
                    }
                    case 11: {
                        LocationTracker.finish((LocationTracker) this.payload, null, "timeout", 1);
                        break;
                    }
                    case 12: {
                        ((DeviceSelector) this.payload).refresh();
                        break;
                    }
                    case 13: {
                        MediaPlayer nfcAdapter = (MediaPlayer) this.payload;
                        // Releases the shared player only if it is still this same instance; a
                        // player that replaced it after this task was posted is left alone.
                        if (NotificationHelper.player == nfcAdapter) {
                            NotificationHelper.releasePlayer();
                        }

                        break;
                    }
                    case 14: {
                        CandidateView text = (CandidateView) this.payload;
                        // Below API level 31 this case does nothing.
                        if (Build.VERSION.SDK_INT < 31) {
                            break;
                        }

                        // Any Throwable from reading the inner view or applying its session is
                        // swallowed, so this case never makes run() throw.
                        try {
                            Object nextIndex = (CandidateView) text.inner;
                            if (nextIndex == null) {
                                break;
                            }

                            // A null session id also ends the case without action.
                            Object start = (Integer) ((CandidateView) nextIndex).sessionId;
                            if (start == null) {
                                break;
                            }

                            ((CandidateView) nextIndex).applySession(((Number) start).intValue());
                        } catch (Throwable e) {
                        }
                        break;
                    }
                    case 15: {
                        FutureHolder glRenderer = (FutureHolder) this.payload;
                        glRenderer.setException(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                        break;
                    }
                    case 16: {
                        ((Resource) this.payload).close();
                        break;
                    }
                    case 17: {
                        FlushBuffer renderer = (FlushBuffer) this.payload;
                        renderer.flushRequested = true;
                        renderer.flush();
                        break;
                    }
                    case 18: {
                        BridgeState ref = (BridgeState) this.payload;
                        Map texture = (ResourceMap) ref.tertiary;
                        // With no map there is nothing to dispose; otherwise every value is
                        // disposed, and a value that is not Disposable throws ClassCastException
                        // out of run().
                        if (texture != null) {
                            for (Object it : texture.values()) {
                                ((Disposable) it).dispose();
                            }
                        }
                        break;
                    }
                    case 19: {
                        IdentityManager scrollBar = (IdentityManager) this.payload;
                        // The executor and flag are read before close(), so the finally block acts
                        // on the values seen at the start.
                        Executor decelerationRunnable = scrollBar.ioExecutor;
                        boolean nodes = scrollBar.strict;
                        try {
                            scrollBar.options.close();
                        } finally {
                            // The shutdown sits in finally, so it still happens when close()
                            // throws, and only when strict is set; the exception from close() then
                            // propagates.
                            if (nodes) {
                                ((ExecutorService) decelerationRunnable).shutdown();
                            }
                        }
                        break;
                    }
                    case 20: {
                        Flusher scroller = (Flusher) this.payload;
                        scroller.flushRequested = true;
                        scroller.flush();
                        break;
                    }
                    case 21: {
                        // Same disposal as tag 18, but the map comes from the CandidateView's
                        // sessionId field.
                        Map sessions = (ResourceMap) ((CandidateView) this.payload).sessionId;
                        if (sessions != null) {
                            for (Object it : sessions.values()) {
                                ((Disposable) it).dispose();
                            }
                        }
                        break;
                    }
                    case 22: {
                        ((app.bridge2.HandoffParser) this.payload).mergeProfiles();
                        break;
                    }
                    case 23: {
                        TaskQueue scroller2 = (TaskQueue) this.payload;
                        Executor delegatingBuffer = scroller2.executor;
                        ConcurrentLinkedQueue params = scroller2.tasks;
                        AtomicBoolean draining = scroller2.draining;
                        // Runs one queued task and reschedules itself while work remains.
                        if (draining.compareAndSet(false, true)) {
                            try {
                                // Runs at most one queued task per execution, so other work on the
                                // executor can run between queued tasks.
                                Runnable videoRenderer = (Runnable) params.poll();
                                if (videoRenderer != null) {
                                    videoRenderer.run();
                                }
                            } finally {
                                // The flag is cleared in finally even when the task throws; that
                                // exception then leaves run() after the resubmission check.
                                draining.set(false);
                                if (!params.isEmpty()) {
                                    // Resubmits a fresh tag-23 task instead of looping, so three
                                    // queued tasks are drained by three separate executions in
                                    // turn.
                                    delegatingBuffer.execute(new DispatchTask(23, scroller2));
                                }

                            }
                        }
                        break;
                    }
                    case 24: {
                        Object task = (RequestHolder) this.payload;
                        // Tags 24 and 25 both hand a stored call to DelayUtils.enqueue; they
                        // differ only in which holder and field supply it.
                        DelayUtils.enqueue(((RequestHolder) task).target);
                        break;
                    }
                    case 25: {
                        Object delayedCall = (DelayedCall) this.payload;
                        DelayUtils.enqueue(((DelayedCall) delayedCall).task);
                        break;
                    }
                    case 26: {
                        ((MethodResult) this.payload).resolve();
                        break;
                    }
                    case 27: {
                        Iterable executors = (ArrayList) this.payload;
                        Iterator executorIterator = executors.iterator();

                        // Every executor is told to stop before any wait begins, so they all wind
                        // down together; the second pass then waits up to one second each, about N
                        // seconds at worst for N executors.
                        while (executorIterator.hasNext()) {
                            ((ExecutorService) executorIterator.next()).shutdownNow();
                        }

                        executorIterator = executors.iterator();

                        while (executorIterator.hasNext()) {
                            ((ExecutorService) executorIterator.next()).awaitTermination(1L, TimeUnit.SECONDS);
                        }
                        break;
                    }
                    case 28: {
                        ExecutorService frameCallback = (ExecutorService) this.payload;
                        frameCallback.shutdownNow();
                        // Same stop-then-wait sequence as tag 27, for a single executor.
                        frameCallback.awaitTermination(1L, TimeUnit.SECONDS);
                        break;
                    }
                    default: {
                        Countdown remaining = (Countdown) this.payload;
                        // The default case covers every tag not listed above, including negative
                        // tags and tags above 28.
                        synchronized (remaining.lock) {
                            // A cancelled countdown is left unchanged.
                            if (!remaining.cancelled) {
                                long usedElements = remaining.remaining -= 1L;
                                // Reaching exactly zero calls release() once, and dropping below
                                // zero records an IllegalStateException as the failure instead;
                                // for example, remaining 1 becomes 0 and releases, and one more
                                // run makes it -1 and sets the failure.
                                if (usedElements <= 0L) {
                                    if (usedElements < 0L) {
                                        IllegalStateException error = new IllegalStateException();
                                        // The thread already holds this lock, and Java monitors
                                        // are re-entrant, so the nested block does not deadlock.
                                        synchronized (remaining.lock) {
                                            remaining.failure = error;
                                        }
                                    } else {
                                        remaining.release();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // The original Throwable is thrown as-is, and the throw keyword only satisfies the
            // compiler; checked exceptions such as InterruptedException from awaitTermination
            // leave run() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the same exception object is
        // thrown.
        throw (T) thrown;
    }
}
