package app.attribution;

import app.identity.AckStatus;
import app.identity.IdentityAck;
import app.platform2.PlatformChannelHandler;
import kotlin.jvm.functions.Function0;

/**
 * The end of a revoke or clear write (main thread): the store's acknowledgement is reported to
 * the host, and an ACK retires the flow, resets the runtime and records the new revision.
 */
public final class ResultIdentityTask implements Function0 {
    public final IdentityManager manager;
    public final IdentityAck ack;
    public final PlatformChannelHandler identity;
    public final String key;
    public final auth.Attempt attempt;

    public ResultIdentityTask(IdentityManager manager, IdentityAck ack, PlatformChannelHandler identity, String key, auth.Attempt attempt) {
        this.manager = manager;
        this.ack = ack;
        this.identity = identity;
        this.key = key;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        IdentityManager.requireMainThread();
        IdentityFlow flow = null;
        if (ack.outcome == AckStatus.ACK) {
            synchronized (manager.lock) {
                if (!IdentityManager.isCurrent(manager, identity, key, attempt)) {
                    IdentityUtils.fail("STALE");
                }
                flow = manager.activeFlow;
                flow.phase = FlowPhase.RETIRED;
                manager.activeFlow = null;
                manager.resetRuntime();
                manager.activeRevision = ack.revision;
            }
        }
        manager.closeFlow(flow);
        return IdentityUtils.resultMap(ack);
    }
}
