/*
 * Runs the revoke path of an identity attempt as a blocking task. It waits up to 60 seconds for
 * the attempt's ActionButton and stops with a warning when that button is not ready. When reset or
 * clearLocal is set, it runs a main-thread CameraPipeTask, rotates the stored operation, submits a
 * "clear" or "revoke" IdentityTask, and sends the resulting pending request through MultiTask to
 * get an IdentityAck. It then passes that ack to ResultIdentityTask on the main thread. With
 * neither flag, it runs AckIdentityTask on the main thread. The Map from that last main-thread
 * step is the result.
 */
package app.attribution;

import auth.Attempt;
import app.bridge.CameraPipeTask;
import app.capture.MultiTask;
import app.hooks.DefaultStepHooks;
import app.identity.IdentityAck;
import app.identity.IdentityOperation;
import app.identity.IdentityTask;
import app.identity.PendingRequest;
import app.platform2.PlatformChannelHandler;
import app.state.Logger2;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class RevokeTask implements Function0 {
    public final Attempt attempt;
    public final boolean reset;
    public final boolean clearLocal;
    public final IdentityManager manager;
    public final IdentityOperation store;
    public final long timeout;
    public final PlatformChannelHandler identity;
    public final String key;

    public RevokeTask(Attempt attempt, boolean reset, boolean clearLocal, IdentityManager manager, IdentityOperation store, long timeout, PlatformChannelHandler identity, String key) {
        this.attempt = attempt;
        this.reset = reset;
        this.clearLocal = clearLocal;
        this.manager = manager;
        this.store = store;
        this.timeout = timeout;
        this.identity = identity;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        try {
            Attempt attempt = this.attempt;
            // If the attempt does not finish within 60 seconds, get throws TimeoutException, and
            // that reaches the caller through the catch below.
            if (!((ActionButton) ((CompletableFuture) attempt.future).toCompletableFuture().get(60L, TimeUnit.SECONDS)).state.isReady()) {
                Logger2.warn("IDENTITY_STALE");
                return null;
            }
            boolean reset = this.reset;
            boolean clearLocal = this.clearLocal;
            IdentityManager manager = this.manager;
            long timeout = this.timeout;
            PlatformChannelHandler identity = this.identity;
            String key = this.key;
            Map internal;
            // clearLocal decides which write is made. With both flags true, the "clear" task with
            // hooks 17 is submitted; with only reset, the "revoke" task with hooks 18 is
            // submitted.
            if (reset || clearLocal) {
                CompletableFuture notFuture = manager.runOnMain(new CameraPipeTask(manager, identity, key, attempt, 5));
                app.identity.IdentityManager identity2 = manager.store;
                // Blocks until the CameraPipeTask mode 5 step on the main thread finishes, so the
                // operation is rotated only after it.
                notFuture.get();
                IdentityOperation key2 = this.store;
                CompletableFuture write;
                if (clearLocal) {
                    // A null pair means there is no operation to rotate. It becomes a future
                    // completed with null, which then gives REVOKE_REJECTED below.
                    Pair pair = identity2.rotateOperation(key2);
                    if (pair == null) {
                        write = CompletableFuture.completedFuture(null);
                    } else {
                        IdentityOperation op = (IdentityOperation) pair.getFirst();
                        Object value = pair.getSecond();
                        DefaultStepHooks hooks = new DefaultStepHooks(17);
                        app.identity.IdentityManager target = identity2;
                        // The task gets the rotated operation, the timeout, an empty string and
                        // the pair's second value.
                        IdentityTask task = new IdentityTask(target, "clear", op, timeout, "", value, hooks);
                        write = identity2.submit(task);
                    }
                } else {
                    Pair pair = identity2.rotateOperation(key2);
                    if (pair == null) {
                        write = CompletableFuture.completedFuture(null);
                    } else {
                        IdentityOperation op = (IdentityOperation) pair.getFirst();
                        Object value = pair.getSecond();
                        DefaultStepHooks hooks = new DefaultStepHooks(18);
                        app.identity.IdentityManager target = identity2;
                        IdentityTask task = new IdentityTask(target, "revoke", op, timeout, "", value, hooks);
                        write = identity2.submit(task);
                    }
                }
                // Blocks until the store write finishes. A null pending request is reported as
                // REVOKE_REJECTED through IdentityUtils.fail.
                PendingRequest pending = (PendingRequest) write.get();
                if (pending == null) {
                    IdentityUtils.fail("REVOKE_REJECTED");
                    throw null;
                }
                // MultiTask mode 4 wraps the pending request. Submitting it to the store gives the
                // IdentityAck that ResultIdentityTask needs.
                MultiTask consent = new MultiTask(4, pending, identity2);
                IdentityAck ack = (IdentityAck) identity2.submit(consent).get();
                ResultIdentityTask postTask = new ResultIdentityTask(manager, ack, identity, key, attempt);
                Object internalObj = manager.runOnMain(postTask).get();
                internal = (Map) internalObj;
            } else {
                // With neither flag set, nothing is written to the store, and the timeout goes to
                // AckIdentityTask instead.
                AckIdentityTask action = new AckIdentityTask(manager, timeout, identity, key, attempt);
                Object result = manager.runOnMain(action).get();
                internal = (Map) result;
            }
            return internal;
        } catch (Throwable thrown) {
            // Any exception from the steps above reaches the caller as it was thrown. This
            // includes an ExecutionException from a failed future and InterruptedException from a
            // wait.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking future calls unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception can be thrown without
        // being declared. The RuntimeException return type lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
