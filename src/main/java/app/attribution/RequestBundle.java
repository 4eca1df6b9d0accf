/*
 * An immutable per-session holder for the manager, the identity handler and the BridgeState.
 * ActiveSessions stores one for each session, and cancel reads all three fields.
 */
package app.attribution;

import app.analysis.BridgeState;
import app.platform2.PlatformChannelHandler;

public final class RequestBundle {
    public final IdentityManager manager;
    public final PlatformChannelHandler identity;
    public final BridgeState clock;

    public RequestBundle(IdentityManager manager, PlatformChannelHandler identity, BridgeState clock) {
        this.manager = manager;
        this.identity = identity;
        this.clock = clock;
    }
}
