/*
 * Runs one deferred action chosen by kind, with payload and target holding the two objects that
 * action needs, cast per case. The actions deliver an unavailable lookup outcome, stop
 * camera-related workers, and start or stop an audio source. Others relay encoder errors and
 * format changes, resume or open a product lookup, detach a method-channel handler, and hand image
 * processing results to their targets. Many cases post further work to an executor instead of
 * finishing it inline; kind 21 posts a new kind 22 DispatchRunnable this way.
 */
package app.task;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import app.customer.Continuation;
import app.customer.ProductLookupFunction;
import app.customer.SearchMode;
import app.customer.LookupState2;
import app.customer.LookupCallback;
import app.octopus.DraftState;
import app.octopus.LookupOutcome;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several deferred actions, selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Set by the constructor: the first constructor fixes 10, the third fixes 24, and the general
     * one takes any value, with unlisted values reaching the default branch of run.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind 10; run later reads the extension from target and the session from payload.
     */
    public DispatchRunnable(ProductExtension productExtension, CustomerData session) {
        this.kind = 10;
        this.target = productExtension;
        this.payload = session;
    }

    /**
     * The argument order matters: callback goes to payload and result to target, so callers must
     * pass them in the order the chosen case casts them.
     */
    public DispatchRunnable(int i, Object callback, Object result) {
        this.kind = i;
        this.payload = callback;
        this.target = result;
    }

    /**
     * Fixes kind 24 and keeps the generation reference rather than its value, so run sees whatever
     * generation is stored when it executes.
     */
    public DispatchRunnable(AtomicReference generation, app.ime.ImePlugin shareHandler, c2.OctopusMethodHandler channel) {
        this.kind = 24;
        this.payload = generation;
        this.target = channel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CustomerData session = (CustomerData) this.payload;
                app.customer.LookupCallback result = (app.customer.LookupCallback) this.target;
                LookupDispatcher controller = session.dispatcher;
                try {
                    // Only an Exception or LinkageError thrown by the callback fails the session
                    // through the dispatcher; other Errors propagate out of run.
                    result.onOutcome(LookupOutcome.UNAVAILABLE);
                    return;
                } catch (Exception | LinkageError unused) {
                    controller.failSession(session);
                    return;
                }
            case 1:
                b0.d_2 imageProxy = (b0.d_2) this.payload;
                ((h0.j1_2) this.target).h(imageProxy);
                return;
            case 2:
                b0.c0_2 quickHandler = (b0.c0_2) this.payload;
                l1.i_2 threadWrapper = (l1.i_2) this.target;
                f1.c_2 retryCamera = quickHandler.g;
                // getAndSet makes the stop sequence below run once per retryCamera object, even if
                // this case runs again.
                if (!((AtomicBoolean) retryCamera.j).getAndSet(true)) {
                    m.e_2 paging = (m.e_2) retryCamera.e;
                    paging.getClass();
                    paging.f = false;
                    // The paging fields are reset under lock b so that readers holding the same
                    // lock see c, e and d cleared together.
                    synchronized (paging.b) {
                        paging.c = null;
                        paging.e = 0;
                        paging.d.clear();
                    }
                    m.j0_2 task = (m.j0_2) retryCamera.f;
                    task.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    AtomicBoolean atomicBoolean = (AtomicBoolean) task.h;
                    // compareAndSet lets only the call that flips h from true to false cancel the
                    // job and drop its reference.
                    if (atomicBoolean.compareAndSet(true, false)) {
                        rb.l1_2 job = (rb.r1_2) task.i;
                        if (job != null) {
                            job.d(null);
                        }
                        task.i = null;
                    }
                    if (((wa.h_2) retryCamera.a).a()) {
                        u.x_2 presence = (u.x_2) ((wa.h_2) retryCamera.a).getValue();
                        synchronized (presence.c) {
                            // The presence object may be closed only once; entering here with d
                            // already set throws IllegalStateException.
                            if (presence.d) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((z.g_2) presence.a.e.get()).b();
                            presence.d = true;
                        }
                    }
                }
                // This part runs whether or not the one-time stop above ran, but only when handler
                // thread f exists: the executor is shut down under its own lock, and then the
                // thread quits.
                if (quickHandler.f != null) {
                    Executor executor = quickHandler.d;
                    if (executor instanceof b0.s_2) {
                        b0.s_2 cameraExecutor = (b0.s_2) executor;
                        Object lock = cameraExecutor.a;
                        synchronized (lock) {
                            if (!cameraExecutor.b.isShutdown()) {
                                cameraExecutor.b.shutdown();
                            }
                        }
                    }
                    quickHandler.f.quit();
                }
                // Reached on every path through this case, after the stop steps and any executor
                // shutdown.
                threadWrapper.a(null);
                return;
            case 3:
                b0.g2_2 primary = (b0.g2_2) this.payload;
                b0.g2_2 secondary = (b0.g2_2) this.target;
                // primary always runs; secondary is optional and runs after it when present.
                primary.a();
                if (secondary != null) {
                    secondary.a();
                    return;
                }
                return;
            case 4:
                b0.u1_2 item = (b0.u1_2) this.payload;
                ((h0.j1_2) this.target).h(item);
                return;
            case 5:
                ((b0.x1_2) this.payload).b((b0.p2_2) this.target);
                return;
            case 6:
                b1.e_2 audioSource = (b1.e_2) this.payload;
                f1.t_2 audioCallback = (f1.t_2) this.target;
                int sourceState = b0.x_2.b(audioSource.g);
                // In states 0 and 1 the callback is replaced only if it differs from the current
                // one; state 2 reports that the source is released; any other state does nothing.
                if (sourceState == 0 || sourceState == 1) {
                    if (audioSource.l != audioCallback) {
                        audioSource.b(audioCallback);
                        return;
                    }
                    return;
                }
                if (sourceState == 2) {
                    o2.c_2.c("AudioSource is released");
                    return;
                }
                return;
            case 7:
                b1.e_2 audioSource2 = (b1.e_2) this.payload;
                l1.i_2 completer = (l1.i_2) this.target;
                audioSource2.getClass();
                try {
                    int sourceState2 = b0.x_2.b(audioSource2.g);
                    // In states 0 and 1 the source is detached from its callback and flagged, its
                    // feeder is stopped once through getAndSet, and it moves to state 3; in any
                    // other state only completion is signalled.
                    if (sourceState2 == 0 || sourceState2 == 1) {
                        audioSource2.b(null);
                        audioSource2.e.b.getAndSet(true);
                        b1.p_2 feeder = audioSource2.d;
                        if (!feeder.b.getAndSet(true)) {
                            feeder.d.execute(new b1.m_2(feeder, 3));
                        }
                        audioSource2.e();
                        audioSource2.d(3);
                    }
                    completer.a(null);
                    return;
                } catch (Throwable th) {
                    // Any Throwable from the stop sequence goes to the completer instead of
                    // escaping run.
                    completer.c(th);
                    return;
                }
            case 8:
                try {
                    b1.e_2 audioSource3 = (b1.e_2) this.payload;
                    p5.a_2 audioListener = (p5.a_2) this.target;
                    // Copies the amplitude t onto the listener's output field f0 as it stands at
                    // the moment the runnable runs.
                    double amplitude = audioSource3.t;
                    y0.e0_2 output = (y0.e0_2) audioListener.c;
                    output.f0 = amplitude;
                    return;
                } catch (Throwable th2) {
                    throw rethrow$(th2);
                }
            case 9:
                try {
                    p5.a_2 audioListener2 = (p5.a_2) this.payload;
                    Throwable error = (Throwable) this.target;
                    audioListener2.getClass();
                    b0.e_2.y("Recorder", "Error occurred after audio source started.", error);
                    // Every error is logged, but only b1.f errors are passed on to consumer b.
                    if (error instanceof b1.f) {
                        ((n0.c_2) audioListener2.b).accept(error);
                        return;
                    }
                    return;
                } catch (Throwable th4) {
                    throw rethrow$(th4);
                }
            case 10:
                try {
                    ProductExtension productExtension = (ProductExtension) this.target;
                    CustomerData session2 = (CustomerData) this.payload;
                    session2.getClass();
                    Continuation continuation = productExtension.cachedEntry;
                    // A stale session does nothing. For a current session with a cached
                    // continuation, the cached query is re-dispatched as a SEARCH; a cached ""
                    // gives emptyQuery true.
                    if (productExtension.currentSession() == session2 && continuation != null) {
                        SearchMode mode = SearchMode.SEARCH;
                        String query = continuation.query;
                        boolean emptyQuery = query.length() == 0;
                        productExtension.dispatch(new ProductLookupFunction(1, productExtension, mode, query, emptyQuery));
                        return;
                    } else {
                        if (productExtension.currentSession() == session2) {
                            DraftState draftState = productExtension.inputState;
                            // Without a cached entry, a fresh lookup opens only when nothing is
                            // being edited, display and query both pass the p0 check, and the
                            // header is not loading, not already searched and not waiting on a
                            // request.
                            if (!draftState.editing && pb.h_2.p0(draftState.display) && pb.h_2.p0(productExtension.inputState.query)) {
                                LookupState2 lookupState = productExtension.headerState.state;
                                if (!lookupState.loading && !lookupState.searched && productExtension.headerState.pendingRequest == null) {
                                    ProductExtension.openLookup(productExtension, SearchMode.SEARCH, null, 2);
                                }
                            }
                        }
                        return;
                    }
                } catch (Throwable th5) {
                    throw rethrow$(th5);
                }
            case 11:
                ((j2.f) this.payload).accept(this.target);
                return;
            case 12:
                ((d3.w0_2) this.payload).C((l3.b0_2) this.target);
                return;
            case 13:
                ((d8.e_2) this.payload).i.add((d8.d_2) this.target);
                if (((d8.e_2) this.payload).l >= 0) {
                    ((d8.e_2) this.payload).e();
                    return;
                }
                return;
            case 14:
                try {
                    f1.x_2 bufferOwner = (f1.x_2) this.payload;
                    f1.q_2 buffer = (f1.q_2) this.target;
                    bufferOwner.m_3.remove(buffer);
                    return;
                } catch (Throwable th6) {
                    throw rethrow$(th6);
                }
            case 15:
                Executor executor2 = (Executor) this.payload;
                f1.v_2 encoderCallback = (f1.v_2) this.target;
                // A null callback fails here on the calling thread with NullPointerException
                // rather than later inside the executor.
                Objects.requireNonNull(encoderCallback);
                executor2.execute(new TransitionRunnable(11, encoderCallback));
                return;
            case 16:
                ((f1.x_2) this.payload).l.remove((l1.i_2) this.target);
                return;
            case 17:
                Map.Entry entry = (Map.Entry) this.payload;
                a1.c_2 frame = (a1.c_2) this.target;
                ((h0.t1) entry.getKey()).a(frame);
                return;
            case 18:
                ((Map) ((f1.t_2) this.payload).a).remove((h0.t1) this.target);
                return;
            case 19:
                ((h0.t1) this.payload).a((a1.c_2) this.target);
                return;
            case 20:
                f1.x_2 encoder = ((f1.v_2) this.payload).l;
                int encoderState = b0.x_2.b(encoder.F);
                // States 1 to 6 report the codec exception and its message through b with code 1;
                // states 0, 7 and 8 ignore it; any other value is logged as unknown.
                switch (encoderState) {
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        encoder.b(1, ((MediaCodec.CodecException) this.target).getMessage(), (MediaCodec.CodecException) this.target);
                        break;
                    default:
                        o2.c_2.h("Unknown state: ".concat(m.y_2.y(encoder.F)));
                        break;
                }
                return;
            case 21:
                f1.v_2 encoderCallback2 = (f1.v_2) this.payload;
                MediaFormat mediaFormat = (MediaFormat) this.target;
                // A format change that arrives after the codec was reset is logged and dropped.
                if (encoderCallback2.j) {
                    b0.e_2.k0(encoderCallback2.l.a, "Receives onOutputFormatChanged after codec is reset.");
                    return;
                }
                f1.x_2 encoder2 = encoderCallback2.l;
                int encoderState2 = b0.x_2.b(encoder2.F);
                switch (encoderState2) {
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        f1.k_2 statusListener;
                        Executor statusExecutor;
                        // The listener and executor are read together under lock b so they belong
                        // to the same configuration, while the post itself happens outside the
                        // lock.
                        synchronized (encoderCallback2.l.b) {
                            f1.x_2 encoder3 = encoderCallback2.l;
                            statusListener = encoder3.t;
                            statusExecutor = encoder3.u;
                        }
                        try {
                            statusExecutor.execute(new DispatchRunnable(22, statusListener, mediaFormat));
                        } catch (RejectedExecutionException rejected) {
                            b0.e_2.y(encoderCallback2.l.a, "Unable to post to the supplied executor.", rejected);
                        }
                        break;
                    default:
                        o2.c_2.h("Unknown state: ".concat(m.y_2.y(encoderCallback2.l.F)));
                        break;
                }
                return;
            case 22:
                ((f1.k_2) this.payload).j(new m.w_2(16, (MediaFormat) this.target));
                return;
            case 23:
                ((f1.k_2) this.payload).c((f1.i_2) this.target);
                return;
            case 24:
                try {
                    AtomicReference atomicReference = (AtomicReference) this.payload;
                    c2.OctopusMethodHandler channel = (c2.OctopusMethodHandler) this.target;
                    // The generation is read when run executes; null means there is nothing to
                    // detach.
                    String generation = (String) atomicReference.get();
                    if (generation != null) {
                        try {
                            Map arguments = Collections.singletonMap("generation", generation);
                            // Failures from the method call are swallowed, so detaching does not
                            // throw out of run.
                            channel.handleMethodCall("detachDalbeRelHandler", arguments, null);
                            return;
                        } catch (Throwable unused2) {
                            return;
                        }
                    }
                    return;
                } catch (Throwable th7) {
                    throw rethrow$(th7);
                }
            case 25:
                g0.p_2 postviewRequest = (g0.p_2) this.payload;
                Bitmap bitmap = (Bitmap) this.target;
                b0.e_2.F("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + postviewRequest.a);
                g0.q_2 postviewCallback = postviewRequest.h;
                sc.a_2.e();
                // The bitmap reaches its target only while flag g is clear, and it is delivered on
                // the target's executor c.
                if (!postviewCallback.g) {
                    g0.f postviewTarget = postviewCallback.a;
                    postviewTarget.c.execute(new g0.u_2(0, postviewTarget, bitmap));
                    return;
                }
                return;
            case 26:
                try {
                    g0.p_2 imageRequest = (g0.p_2) this.payload;
                    AutoCloseable image = (b0.p1_2) this.target;
                    b0.e_2.F("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + imageRequest.a);
                    g0.q_2 imageCallback = imageRequest.h;
                    sc.a_2.e();
                    // With g set, the image is closed instead of delivered, so it is not left
                    // open. Otherwise future c must already be done, a is called, and the image is
                    // posted to the target's executor.
                    if (imageCallback.g) {
                        image.close();
                    } else {
                        o7.c_2.o("onImageCaptured() must be called before onFinalResult()", imageCallback.c.isDone());
                        imageCallback.a();
                        g0.f imageTarget = imageCallback.a;
                        imageTarget.c.execute(new g0.u_2(2, imageTarget, image));
                    }
                    return;
                } catch (Throwable th8) {
                    throw rethrow$(th8);
                }
            case 27:
                g0.p_2 fileRequest = (g0.p_2) this.payload;
                a0.f outputResults = (a0.f) this.target;
                b0.e_2.F("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + fileRequest.a);
                g0.q_2 fileCallback = fileRequest.h;
                sc.a_2.e();
                // Follows the same pattern as kind 26 for file results, except that nothing needs
                // closing when g is set.
                if (!fileCallback.g) {
                    o7.c_2.o("onImageCaptured() must be called before onFinalResult()", fileCallback.c.isDone());
                    fileCallback.a();
                    g0.f fileTarget = fileCallback.a;
                    fileTarget.c.execute(new g0.t_2(1, fileTarget, outputResults));
                    return;
                }
                return;
            case 28:
                g0.p_2 failedRequest = (g0.p_2) this.payload;
                b0.j1_2 failure = (b0.j1_2) this.target;
                b0.e_2.l0("ProcessingRequest", "onProcessFailure: request ID = " + failedRequest.a, failure);
                g0.q_2 failureCallback = failedRequest.h;
                sc.a_2.e();
                // Failures go through the same guarded delivery after being logged together with
                // the request ID.
                if (!failureCallback.g) {
                    o7.c_2.o("onImageCaptured() must be called before onFinalResult()", failureCallback.c.isDone());
                    failureCallback.a();
                    sc.a_2.e();
                    g0.f failureTarget = failureCallback.a;
                    failureTarget.c.execute(new g0.t_2(0, failureTarget, failure));
                    return;
                }
                return;
            default:
                ((g0.s_2) this.payload).e.remove((g0.q_2) this.target);
                return;
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow$(...), which the
        // compiler accepts as ending the case.
        throw (T) th;
    }
}
