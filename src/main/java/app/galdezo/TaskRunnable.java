/*
 * Multiplexes three unrelated jobs through one Runnable by storing their arguments in untyped
 * fields and casting them back by kind. The phrase branch compares the version it was built with
 * against the client's version, on whichever thread runs it. If the two match, it clears the busy
 * state, stores the snapshot and maps the status name to a code. It then calls the listener,
 * notifies the client's listeners and may start a queued refresh. The scheduler branch uses the
 * same long field as a generation check before it picks one of two follow-up actions.
 */
package app.galdezo;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import app.bridge.CaptureCallback;
import callbacks.StatusCallback;
import app.task.PhraseSaveTask;
import app.ime.input.RebindTask;
import jb.a_2;
import app.ime.session.TimeoutScheduler;
import app.state.Logger2;
import syncresult.PhraseResult;

/**
 * Runnable carrying one of three kinds of work; {@link #kind} selects the branch taken by {@link #run()}.
 *
 * <ul>
 *   <li>kind 0 — delivers the outcome of a local phrase operation to its listener.</li>
 *   <li>kind 1 — forwards a lost capture buffer to the wrapped camera capture callback.</li>
 *   <li>kind 2 — handles a scheduled check if its generation is still current.</li>
 * </ul>
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object callback;
    /**
     * Holds the client version for kind 0, the frame number for kind 1 and the scheduler
     * generation for kind 2.
     */
    public final long version;

    public TaskRunnable(LocalPhraseClient client, long version, PhraseResult result, String requestName, String requestValue, Boolean hasLast, StatusListener listener) {
        this.kind = 0;
        this.target = client;
        this.version = version;
        this.payload = result;
        this.extra = hasLast;
        this.callback = listener;
    }

    public TaskRunnable(CaptureCallback owner, CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber) {
        this.kind = 1;
        this.target = owner;
        this.payload = session;
        this.extra = request;
        this.callback = surface;
        this.version = frameNumber;
    }

    public TaskRunnable(TimeoutScheduler scheduler, long generation, PhraseSaveTask saveTask, RebindTask rebind, a_2 onCompositionPinned) {
        this.kind = 2;
        this.target = scheduler;
        this.version = generation;
        this.payload = saveTask;
        this.extra = rebind;
        this.callback = onCompositionPinned;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LocalPhraseClient client = (LocalPhraseClient) target;
                PhraseResult result = (PhraseResult) payload;
                PhraseSnapshot snapshot = (PhraseSnapshot) result.phrases;
                Boolean hasLast = (Boolean) extra;
                StatusListener listener = (StatusListener) callback;
                // A close, or a newer operation, since this task was built leaves the client
                // untouched and the listener uncalled.
                if (client.closed || client.version != version) return;
                client.busy = false;
                client.reloaded = false;
                client.lastResult = snapshot;
                // A null leaves the previous lastValue in place.
                if (hasLast != null) {
                    client.lastValue = hasLast;
                }
                // Maps the status name to its numeric code; 0 when it is missing or unknown.
                int status;
                // For example, a status named CONFLICT yields 3; any other name logs and yields 0.
                String requestName = PhraseWire.statusName(result.status);
                if (requestName != null) {
                    status =
                            switch (requestName) {
                                case "SAVED" -> 1;
                                case "RELOADED" -> 2;
                                case "CONFLICT" -> 3;
                                case "FAILED" -> 4;
                                case "INVALID" -> 5;
                                case "BUSY" -> 6;
                                case "UNKNOWN" -> 7;
                                case "CLOSED" -> 8;
                                default -> {
                                    Logger2.reportIllegalArgument("No enum constant dev.octopus.ime.localphrases.store.LocalPhraseClient.Status." + requestName);
                                    yield 0;
                                }
                            };
                } else {
                    androidx.lifecycle.s_2.i("Name is null");
                    status = 0;
                }

                // The listener is called even when the code is 0, and it gets the same snapshot
                // stored in lastResult.
                listener.onStatus(status, snapshot);
                // Checked again because the listener may have closed the client or started another
                // operation. In that case, listeners are not notified and no refresh is started.
                if (client.closed || client.version != version) return;
                client.notifyListeners();
                if (client.pendingRefresh && !client.busy) {
                    client.pendingRefresh = false;
                    client.runOperation(new StatusCallback(18));
                }
                break;
            }
            case 1: {
                CaptureCallback owner = (CaptureCallback) target;
                // The long field passes the frame number through unchanged to the wrapped
                // callback.
                owner.delegate.onCaptureBufferLost((CameraCaptureSession) payload, (CaptureRequest) extra, (Surface) callback, version);
                break;
            }
            default: {
                TimeoutScheduler scheduler = (TimeoutScheduler) target;
                PhraseSaveTask saveTask = (PhraseSaveTask) payload;
                RebindTask rebind = (RebindTask) extra;
                a_2 onCompositionPinned = (a_2) callback;
                // A stale generation means this check was superseded, so the scheduler's
                // pendingTask is left as it is.
                if (scheduler.generation != version) return;
                scheduler.pendingTask = null;
                if ((Boolean) saveTask.b()) {
                    long now = ((Number) scheduler.clock.b()).longValue();
                    // For example, a clock value of 1200 with delayMillis 600 gives 600, which is
                    // at least 500, so rebind runs. With delayMillis 900, the result is 300, so
                    // the a_2 callback runs instead.
                    if (now - scheduler.delayMillis >= 500L) {
                        rebind.b();
                    } else {
                        onCompositionPinned.b();
                    }
                }
                break;
            }
        }
    }
}
