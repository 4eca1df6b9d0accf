/*
 * Performs one action on a flow, chosen by mode. Modes 0 to 2 hold the manager's lock and return
 * Unit. Mode 0 checks the flow, issues a new runtime handle, resets runtime state and marks the
 * flow INSTALLED. Mode 1 checks the flow, marks it inactive and resets runtime state. Mode 2
 * resets runtime state only while the flow is still current. Modes 3 and above return the
 * manager's isFlowLive result.
 */
package app.attribution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateTask implements Function0, app.functions.Callback0 {
    public final int mode;
    public final IdentityManager manager;
    public final IdentityFlow state;

    public StateTask(IdentityManager manager, IdentityFlow state, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                IdentityManager manager = this.manager;
                IdentityFlow flow = state;
                synchronized (manager.lock) {
                    // The checks and changes hold the same manager.lock that ActiveSessions.cancel
                    // holds, so they cannot overlap with a flow being retired.
                    manager.checkFlow(flow, true);
                    manager.runtimeHandle = IdentityUtils.randomToken();
                    manager.resetRuntime();
                    flow.phase = FlowPhase.INSTALLED;
                }
                return Unit.INSTANCE;
            case 1:
                IdentityManager manager4 = this.manager;
                IdentityFlow flow2 = state;
                synchronized (manager4.lock) {
                    manager4.checkFlow(flow2, true);
                    flow2.active = false;
                    manager4.resetRuntime();
                }
                return Unit.INSTANCE;
            case 2:
                IdentityManager manager2 = this.manager;
                IdentityFlow flow3 = state;
                synchronized (manager2.lock) {
                    // Only refresh while this flow is still the live one for its owner.
                    if (manager2.owner == flow3.owner && manager2.activeFlow == flow3 && flow3.phase != FlowPhase.RETIRED) {
                        manager2.resetRuntime();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // This mode takes no lock itself and returns isFlowLive's answer as a boxed value.
                return this.manager.isFlowLive(state);
            default:
                return this.manager.isFlowLive(state);
        }
    }
}
