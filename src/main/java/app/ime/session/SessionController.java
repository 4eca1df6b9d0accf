/*
 * Coordinates an engine session between the main thread and one background executor. Four counters
 * (generation, revision, dispatch epoch, input epoch) mark which session and request a piece of
 * work belongs to. dispatch captures them into an EditorWriteTask and queues it, and the match
 * helpers compare captured values with current ones so callers can tell whether a result is
 * outdated. markStale and invalidateGeneration advance all counters together, while resetSession
 * and releaseCandidate release native engine state. The request methods differ only in the task
 * they queue and the flag mask they pass to dispatch.
 */
package app.ime.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dev.octopus.ime.engine.NativeBridge;
import dev.octopus.ime.resources.ResourcePackLocator;
import app.dalberel.ShareActionRunnable;
import app.ime.input.RebindCallback;
import app.keyboard.ImeSessionTask;
import learning.LearningLock;
import learning.LearningStorage;
import app.media.MediaHub;
import app.keyboard.settings.InputEngine;
import app.task.CallbackDispatch;
import app.task.DelayedAction;
import app.task.NamedThreadFactory;
import prediction.ContinuationProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionController {
    public final Context appContext;
    public final CallbackDispatch settings;
    public final ResourcePackLocator resourceLoader;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * Positive while a session is live. markStale negates it, and invalidateGeneration sets it to
     * 0.
     */
    public final AtomicLong generation;
    /**
     * Advanced by the compareAndSet in requestCandidateRevision, by dispatch flag 32, and by every
     * stale or invalidation step.
     */
    public final AtomicLong revision;
    public final AtomicLong dispatchEpoch;
    public final AtomicLong inputEpoch;
    /**
     * Incremented by dispatch when flag bit 4 is set, together with a new dispatch epoch.
     */
    public final AtomicLong commitCount;
    public final Object lock;
    /**
     * 0 means no native engine. resetSession destroys a non-zero handle and then zeroes it.
     */
    public long nativeHandle;
    public File sessionFile;
    public LearningLock dictionaryStore;
    public EngineSessionPolicy policy;
    public final InputEngine engineType;
    public long lastRequestedId;
    public long lastCompletedId;
    public String composingText;
    /**
     * Only the window stored here is closed natively by releaseCandidate.
     */
    public CandidateWindow activeCandidate;
    public long activeWindowId;
    public long lastSnapshotId;
    public long lastDispatchId;
    public boolean suspended;
    public final MediaHub candidateCache;
    public final LearningStorage configStore;
    public final LearningStorage dataStore;
    /** Schema and pack directory the native handle was built with; a change rebuilds it. */
    public String activeSchema;
    public File activePackDir;
    /** The session token the engine last started with. */
    public long sessionToken;
    /** Supplies the continuation table installed from the assets in place of the pack's bundled one. */
    public ContinuationProvider continuationProvider;

    public SessionController(Context context, CallbackDispatch callbackDispatch) {
        this.appContext = context;
        this.settings = callbackDispatch;
        this.continuationProvider = callbackDispatch::a;
        this.resourceLoader = new ResourcePackLocator(context);
        this.engineType = InputEngine.MSIME;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(10));
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.generation = new AtomicLong(0);
        this.revision = new AtomicLong(0);
        this.dispatchEpoch = new AtomicLong(0);
        this.inputEpoch = new AtomicLong(0);
        this.commitCount = new AtomicLong(0);
        this.lock = new Object();
        this.lastRequestedId = -1;
        this.lastCompletedId = -1;
        this.candidateCache = new MediaHub(26);
        // Mask 15 contains the 8 bit, so the null scheme becomes QUANPIN, with sensitive true and
        // editor delivery false.
        this.policy = new EngineSessionPolicy(null, 15);
        this.composingText = "";
        File file = context.getNoBackupFilesDir();
        // Both stores live under the no-backup files directory, which Android excludes from
        // automatic backup.
        this.configStore = new LearningStorage(new File(file, "octopus/config"), 0);
        File file2 = context.getNoBackupFilesDir();
        this.dataStore = new LearningStorage(new File(file2, "octopus"), 1);
    }

    public static void dispatch(SessionController sessionController, long sessionGeneration, jb.p_2 callback,
            Long epoch, Long inputEpoch, DelayedAction delayedAction, jb.a_2 action, int flags) {
        // Each set flag bit selects the default for one of the parameters.
        boolean incrementing = (flags & 4) != 0;
        Long requestedEpoch = (flags & 8) != 0 ? null : epoch;
        Long requestedInputEpoch = (flags & 16) != 0 ? null : inputEpoch;
        boolean bumpRevision = (flags & 32) != 0;
        // Bit 64 clears guarded, which is handed on to the ShareActionRunnable that wraps the
        // task.
        boolean guarded = (flags & 64) == 0;
        jb.a_2 completion = (flags & 128) != 0 ? ClockSource.ALWAYS_TRUE : delayedAction;
        AtomicLong dispatchEpoch = sessionController.dispatchEpoch;

        if (incrementing) {
            sessionController.commitCount.incrementAndGet();
        }
        if (bumpRevision) {
            sessionController.revision.incrementAndGet();
        }
        // With bit 4 the epoch is a freshly incremented dispatchEpoch. Otherwise it is the
        // caller's epoch if given, else the current value. Incrementing means tasks that captured
        // the old epoch no longer match the counter.
        long epochValue = incrementing ? dispatchEpoch.incrementAndGet()
                : requestedEpoch != null ? requestedEpoch.longValue() : dispatchEpoch.get();
        // The current input epoch is captured at dispatch time and passed to the task beside the
        // requested one.
        long currentInputEpoch = sessionController.inputEpoch.get();
        EditorWriteTask task = new EditorWriteTask(completion,
                    bumpRevision,
                    sessionController,
                    action,
                    epochValue,
                    sessionGeneration,
                    currentInputEpoch,
                    requestedEpoch,
                    requestedInputEpoch,
                    callback);
        // Everything runs on the single executor thread, so queued tasks execute strictly in
        // submission order.
        sessionController.executor.execute(new ShareActionRunnable(guarded, task, sessionController));
    }

    public static final boolean matchesGenerationAndRevision(SessionController controller, long expectedGeneration, long expectedRevision) {
        return controller.generation.get() == expectedGeneration && controller.revision.get() == expectedRevision;
    }

    /**
     * A null dispatchCheck or expectedInput skips that comparison. expectedDispatch is the value
     * compared, while dispatchCheck only switches the check on.
     */
    public static final boolean matchesGenerationAndEpochs(SessionController controller, long expectedGeneration, Long dispatchCheck, long expectedDispatch, Long expectedInput) {
        if (controller.generation.get() != expectedGeneration) {
            return false;
        }
        if ((dispatchCheck != null) && controller.dispatchEpoch.get() != expectedDispatch) {
            return false;
        }
        if ((expectedInput != null) && controller.inputEpoch.get() != expectedInput.longValue()) {
            return false;
        }
        return true;
    }

    public final void startSession(long newGeneration, boolean restartSession, String inputType, EngineSessionPolicy sessionPolicy, jb.p_2 block) {
        // The generation is set before the task is queued, so checks made by that task see the new
        // session.
        generation.set(newGeneration);
        long finalGeneration = newGeneration;
       // Mask 188 is 128+32+16+8+4: a new dispatch epoch and revision, no caller epochs,
       // ClockSource.ALWAYS_TRUE as completion, and guarded because bit 64 is clear.
       dispatch(
               this,
                newGeneration,
                block,
                null,
                null,
                null,
                new ImeSessionTask(this, sessionPolicy, inputType, finalGeneration, restartSession), 188);
    }

    public final void deliverWithReceipt(EngineSnapshot snapshot, boolean inputChanged, jb.p_2 block) {
        SaleRecord receipt = snapshot.deliveryReceipt;
        if (receipt == null) {
            return;
        }
        executor.execute(new EditorSyncTask(this, receipt, snapshot, inputChanged, block));
    }

    public final boolean isCurrent(EngineSnapshot newRevision) {
        return generation.get() == newRevision.generation &&
                dispatchEpoch.get() == newRevision.dispatchEpoch;
    }

    public final void requestPage(long newGeneration, int page, jb.p_2 block) {
        KeyLookupTask task = new KeyLookupTask(this, newGeneration, page);
        // Mask 252 is 188 plus bit 64, so the task runs unguarded but otherwise bumps the same
        // counters.
        dispatch(this, newGeneration, block, null, null, null, task, 252);
    }

    public final void requestCandidateRevision(CandidateWindow candidateWindow, int position, boolean composingBatch, jb.p_2 block, Span rebindComposing) {

        long requestSerial;
        requestSerial = candidateWindow.requestEpoch;
        // revision advances only if it still equals the window's request epoch. For a request
        // epoch of 5, the first call moves revision to 6 and queues the task; a repeat call sees 6
        // and does nothing.
        if ((generation.get() == candidateWindow.generation) && (revision.compareAndSet(requestSerial, requestSerial + 1))) {
            long newRevision = requestSerial + 1;
            CandidateSelectionTask task = new CandidateSelectionTask(this, newRevision, candidateWindow, rebindComposing,  position, composingBatch);
            // Mask 220 is 252 without bit 32, because revision was already advanced above.
            // RebindCallback wraps block together with that new revision.
            dispatch(this, candidateWindow.generation, new RebindCallback(this, newRevision, block), null, null, null, task, 220);
        }
    }

    public final void requestState(long newGeneration, jb.p_2 block) {
        NativeKeyCall call = new NativeKeyCall( this, newGeneration, 0);
        dispatch(this, newGeneration, block, null, null, null, call, 252);
    }

    public final void requestMsimeDelivery(long newGeneration, jb.p_2 block) {
        NativeKeyCall call = new NativeKeyCall( this, newGeneration, 2);
        dispatch(this, newGeneration, block, null, null, null,call, 252);
    }

    public final void requestImeDelivery(long newGeneration, jb.p_2 block) {
        NativeKeyCall call = new NativeKeyCall( this, newGeneration, 1);
        dispatch(this, newGeneration, block, null, null, null, call, 252);
    }

    public final void requestDelivery(long newGeneration, jb.p_2 block) {
        // engineType is fixed to MSIME in the constructor, so this always takes the MSIME branch.
        if (engineType == InputEngine.MSIME) {
            requestMsimeDelivery(newGeneration, block);
        } else {
            requestImeDelivery(newGeneration, block);
        }
    }

    /** Commits the pending composition of the session, as the engine's backend does it. */
    public final void commitComposition(long newGeneration, jb.p_2 block) {
        requestDelivery(newGeneration, block);
    }

    /** Commits what was typed ahead of a layout switch: the raw literal when there is one. */
    public final void commitInputModePrefix(long newGeneration, jb.p_2 block) {
        requestMsimeDelivery(newGeneration, block);
    }

    public final void deliverSnapshot(EngineSnapshot snapshot, boolean inputChanged) {
        String text = snapshot.commit;
        if (text.length() == 0) {
            return;
        }
        // With a receipt, delivery goes through deliverWithReceipt, which queues an EditorSyncTask
        // using UnitCallback.forward. Without one, a ShareActionRunnable is queued directly.
        SaleRecord result = snapshot.deliveryReceipt;
        if (result != null) {
            deliverWithReceipt(snapshot,  inputChanged, UnitCallback.forward);
            return;
        }
        executor.execute(new ShareActionRunnable(this, snapshot, inputChanged));
    }

    public final boolean markStale(long newStale) {
        // Only a positive generation that is still current is negated, so 7 becomes -7. All three
        // other counters then advance, making every request captured under 7 fail its checks, and
        // an EngineTask is queued with 1.
        if ((newStale > 0) && generation.compareAndSet(newStale, -newStale)) {
            revision.incrementAndGet();
            dispatchEpoch.incrementAndGet();
            inputEpoch.incrementAndGet();
            executor.execute(new EngineTask(this, newStale, 1));
            return true;
        }
        return false;
    }

    public final void invalidateGeneration(long newInvalidation) {
        // Resets either a live generation n or its stale form -n to 0, and bumps the counters only
        // if one of them matched. For example, markStale(7) then invalidateGeneration(7) takes -7
        // to 0. The EngineTask is queued even when neither matches.
        if (generation.compareAndSet(newInvalidation, 0) || ((newInvalidation > 0) && generation.compareAndSet(-newInvalidation, 0))) {
            revision.incrementAndGet();
            dispatchEpoch.incrementAndGet();
            inputEpoch.incrementAndGet();
        }
        executor.execute(new EngineTask(this,  newInvalidation, 0));
    }

    public final void resetSession(boolean keepDictionary) {
        candidateCache.primary = null;
        ((xa.h_2) candidateCache.secondary).clear();
        // The handle is zeroed after destroy, so a second reset does not destroy the same handle
        // again.
        if (nativeHandle != 0) {
            NativeBridge.INSTANCE.destroy(nativeHandle);
        }
        nativeHandle = 0;
        composingText = "";
        sessionFile = null;
        activeCandidate = null;
        activeWindowId = 0;
        
        // true leaves the learning store open for the next session. false closes it and drops the
        // reference.
        if (!keepDictionary) {
            LearningLock store = dictionaryStore;
            if (store != null) {
                store.close();
            }
            dictionaryStore = null;
        }
    }

    public final void releaseCandidate(CandidateWindow candidateWindow) {
        // A window other than the active one is ignored. The native close is skipped without a
        // handle, but the active reference is cleared either way.
        if (kb.i_2.a(activeCandidate, candidateWindow)) {
            if (nativeHandle != 0) {
                NativeBridge.INSTANCE.closeCandidateWindow(nativeHandle, candidateWindow.generation, candidateWindow.revision, candidateWindow.token);
            }
            activeCandidate = null;
        }
    }

}
