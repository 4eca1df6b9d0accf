package app.attribution;

import java.util.Map;

import app.identity.AckStatus;
import app.identity.IdentityAck;
import app.platform2.PlatformChannelHandler;
import kotlin.jvm.functions.Function0;

/**
 * The revoke step without a store write (main thread): while the attempt is still current for
 * the flow, the flow is retired and the runtime reset, and the host gets an ACK.
 */
public final class AckIdentityTask implements Function0 {
    public final IdentityManager manager;
    public final long timeout;
    public final PlatformChannelHandler identity;
    public final String key;
    public final auth.Attempt attempt;

    public AckIdentityTask(IdentityManager manager, long timeout, PlatformChannelHandler identity, String key, auth.Attempt attempt) {
        this.manager = manager;
        this.timeout = timeout;
        this.identity = identity;
        this.key = key;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        IdentityManager.requireMainThread();
        IdentityFlow flow;
        synchronized (manager.lock) {
            if (!IdentityManager.isCurrent(manager, identity, key, attempt)) {
                IdentityUtils.fail("STALE");
            }
            flow = manager.activeFlow;
            flow.phase = FlowPhase.RETIRED;
            manager.activeFlow = null;
            manager.resetRuntime();
        }
        manager.closeFlow(flow);
        Map result = IdentityUtils.resultMap(new IdentityAck(AckStatus.ACK, null, null, null));
        result.put("timeout", timeout);
        return result;
    }
}
