/*
 * Completion handler whose constructor fixes a kind code and two operands; its single method a
 * casts the operands and the incoming value according to kind. Most kinds react to a finished task
 * by passing on its outcome or by removing bookkeeping entries under a lock, then return wa.k_2.a.
 * Kinds 3 and 8 compute and return a new value, and kind 4 returns null after acting on a prompt.
 */
package app.bridge;

import android.app.Activity;
import android.webkit.JsPromptResult;

import app.identity.EligibilityPayload;
import app.identity.IdentityOperation;
import app.identity.IdentityPhase2;
import app.identity.ResumePolicy;
import app.identity.StoredIdentity;

import app.player.internal.TaskRunnable;

import app.plugin.util.SdkHelper;

import app.state.Logger2;

import app.analysis.r2_2;

import com.ralvevia.cockpit_mobile.MainActivity;

import app.util.a2_2;
import app.util.j3_2;

import rb.l1_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

// Shared completion handler; {@code kind} selects which behaviour a call runs.
public final class ResultHandler implements jb.l_2 {
  public final int kind;
  public final Object first;
  public final Object second;

  public ResultHandler(int i, Object obj, Object obj2) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  @Override
  public final Object a(Object obj) {
    Object result = null;
    switch (this.kind) {
      case 0:
        // A CancellationException goes to q, any other throwable goes to c0, and success hands
        // deferredScope.f() to P.
        rb.e0_2 deferredScope = (rb.e0_2) this.first;
        rb.q_2 deferredCoordinator = (rb.q_2) this.second;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(deferredScope);
        Objects.requireNonNull(deferredCoordinator);
        if (th != null) {
            if (th instanceof CancellationException) {
                deferredCoordinator.q((CancellationException) th);
            } else {
                deferredCoordinator.c0(th);
            }
        } else {
            deferredCoordinator.P(deferredScope.f());
        }
        return wa.k_2.a;
      case 1:
        l1.i_2 completer = (l1.i_2) this.first;
        kotlinx.coroutines.Deferred job = (kotlinx.coroutines.Deferred) this.second;
        Throwable th2 = (Throwable) obj;
        // Cancellation maps to completer.b(), any other throwable to c(th2), and success to
        // job.getCompleted().
        if (th2 != null) {
            if (th2 instanceof CancellationException) {
                completer.b();
            } else {
                completer.c(th2);
            }
        } else {
            completer.a(job.getCompleted());
        }
        return wa.k_2.a;
      case 2:
        n.h_2 coordinator = (n.h_2) this.first;
        n.g_2 request = (n.g_2) this.second;
        Throwable th3 = (Throwable) obj;
        // The outcome is ignored; request is handed to coordinator.b whether or not the task
        // failed.
        coordinator.b.b(request);
        return wa.k_2.a;
      case 3:
        HashMap map = (HashMap) this.first;
        h0.c0_2 camera = (h0.c0_2) this.second;
        r2_2 useCase = (r2_2) obj;
        Objects.requireNonNull(useCase);
        // A use case missing from the map logs an error and returns null instead of calling p.
        Object obj2 = map.get(useCase);
        if (obj2 != null) {
            n0.e_2 entry = (n0.e_2) obj2;
            result = useCase.p(camera, entry.a, entry.b);
            Objects.requireNonNull(result);
        } else {
            Logger2.error("Required value was null.");
        }
        return result;
      case 4:
        pa.l0_2 client = (pa.l0_2) this.first;
        JsPromptResult jsPromptResult = (JsPromptResult) this.second;
        pa.f0_2 outcome = (pa.f0_2) obj;
        // When outcome.d is set, the throwable must be present and goes to a9.e_2.D. Otherwise a
        // string confirms the prompt and null cancels it.
        if (outcome.d) {
            a9.e_2 handler = client.b.a;
            Throwable th4 = outcome.c;
            Objects.requireNonNull(th4);
            handler.getClass();
            a9.e_2.D(th4);
        } else {
            String str = (String) outcome.b;
            if (str != null) {
                jsPromptResult.confirm(str);
            } else {
                jsPromptResult.cancel();
            }
        }
        return null;
      case 5:
        Activity mainActivity = (MainActivity) this.first;
        b0.z_2 receiver = (b0.z_2) this.second;
        String str2 = (String) obj;
        int i = MainActivity.NO_REQUEST;
        Objects.requireNonNull(str2);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        mainActivity.runOnUiThread(new TaskRunnable(29, receiver, str2));
        return wa.k_2.a;
      case 6:
        List list = (List) this.first;
        a2_2 queue = (a2_2) this.second;
        Throwable th5 = (Throwable) obj;
        // Every waiting deferred is completed first, all with the same failure or all with
        // wa.k_2.a. Only then are they removed from queue.f under queue.d.
        if (th5 != null) {
            for (rb.q_2 deferred : (List<rb.q_2>) list) {
                deferred.c0(th5);
            }
        } else {
            for (rb.q_2 deferred : (List<rb.q_2>) list) {
                deferred.P(wa.k_2.a);
            }
        }
        synchronized (queue.d) {
            queue.f.removeAll((Collection) list);
        }
        return wa.k_2.a;
      case 7:
        j3_2 store = (j3_2) this.first;
        l1_2 task = (l1_2) this.second;
        Throwable th6 = (Throwable) obj;
        // The task is removed under store.k on any outcome, failure included.
        synchronized (store.k) {
            store.w.remove(task);
        }
        return wa.k_2.a;
      case 8:
        String str3 = (String) this.first;
        IdentityOperation operation = (IdentityOperation) this.second;
        StoredIdentity identity = (StoredIdentity) obj;
        Objects.requireNonNull(identity);
        long revision = identity.associationRevision;
        // The check keeps revision + 1 from overflowing: revision 4 gives a copy with revision 5
        // and phase COMMITTED. At Long.MAX_VALUE, Logger2.fail runs and, if it returns, null is
        // returned.
        if (revision < Long.MAX_VALUE) {
            EligibilityPayload payload = SdkHelper.parseLoginResponse(str3);
            IdentityPhase2 phase = IdentityPhase2.COMMITTED;
            ResumePolicy policy = identity.resumePolicy;
            // The policy becomes AUTO unless it was EXPLICIT_AUTH_REQUIRED and the operation is
            // not durable. So EXPLICIT_AUTH_REQUIRED with durable true turns into AUTO, and with
            // durable false it stays.
            result = StoredIdentity.copy(identity, 0L, null, revision + 1L, phase,
                    policy != ResumePolicy.EXPLICIT_AUTH_REQUIRED || operation.durable ? ResumePolicy.AUTO : policy,
                    null, null, str3, payload, false, null, 2247);
        } else {
            Logger2.fail("Check failed.");
        }
        return result;
      default:
        sb.d_2 context = (sb.d_2) this.first;
        v5.b_2 callback = (v5.b_2) this.second;
        Throwable th7 = (Throwable) obj;
        // The callback is removed on every outcome, since the throwable is never read.
        context.c.removeCallbacks(callback);
        return wa.k_2.a;
    }
  }
}
