/*
 * Moves an armed identity flow to the activated phase, but only when the flow's phase token still
 * equals the expected value and the timestamp is not negative. It fetches the flow in the ARMED
 * phase and checks it. Under the manager's lock it stores the payload and timestamp, issues fresh
 * provider and phase tokens, and returns the manager's view of the flow.
 */
package app.attribution;

import app.platform2.PlatformChannelHandler;
import app.state.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationTask implements Function0 {
    public final IdentityManager manager;
    public final PlatformChannelHandler identity;
    public final String deviceId;
    public final String expectedValue;
    public final long timestamp;
    public final String payload;

    public ActivationTask(IdentityManager manager, PlatformChannelHandler identity, String deviceId, String expectedValue, long timestamp, String payload) {
        this.manager = manager;
        this.identity = identity;
        this.deviceId = deviceId;
        this.expectedValue = expectedValue;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        IdentityFlow flow = manager.getActiveFlow(identity, deviceId, FlowPhase.ARMED);
        // A token mismatch or a negative timestamp logs a warning and returns null without
        // changing the flow.
        if (!Intrinsics.areEqual(flow.phaseToken, expectedValue) || timestamp < 0L) {
            Logger2.warn("IDENTITY_PHASE");
            return null;
        }
        synchronized (manager.lock) {
            manager.checkFlow(flow, true);
            flow.storeHandle = payload;
            flow.lastRevision = timestamp;
            flow.providerHandle = IdentityUtils.randomToken();
            // Once the token is replaced, a later task holding the same expected value almost
            // surely fails the token check above.
            flow.phaseToken = IdentityUtils.randomToken();
            flow.phase = FlowPhase.ACTIVATED;
        }
        return manager.flowState(flow);
    }
}
