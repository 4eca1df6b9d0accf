package app.identity;


import app.platform2.PlatformChannelHandler;

/**
 * Only pending is mutable. A request counts as current only while owner, operation and token all
 * match the manager, so draining the save token makes it stale.
 */
public final class PendingRequest {
    public boolean pending;
    public final Object owner;
    public final IdentityOperation operation;
    public final PlatformChannelHandler callback;
    public final long timeout;
    public final Object token;
    public final String tag;
    public final jb.l_2 state;

    public PendingRequest(Object obj, IdentityOperation identityOperation, PlatformChannelHandler platformChannelHandler, long j, Object obj2, String str, jb.l_2 consumer) {
        this.owner = obj;
        this.operation = identityOperation;
        this.callback = platformChannelHandler;
        this.timeout = j;
        this.token = obj2;
        this.tag = str;
        this.state = consumer;
    }
}
