/*
 * Builds the next asynchronous step of a chain, with kind choosing which one. Kind 0 treats the
 * argument as a Map snapshot and schedules RepositoryTask mode 3 through runAsync. Any other kind
 * treats the argument as a SlotKey and runs RepositoryTask mode 4 on the main thread. It then
 * composes that result with a VoidFunction step, wrapped in SwitchFunction kind 1, and returns the
 * composed future.
 */
package app.attribution;

import app.bridge.VoidFunction;
import app.camera2.RepositoryTask;
import app.identity.SlotKey;
import app.platform2.PlatformChannelHandler;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import kotlin.jvm.functions.Function1;

public final class ChainFunction implements Function1 {
    public final int kind;
    public final IdentityManager manager;
    public final PlatformChannelHandler identity;

    /**
     * The kind goes last in the parameter list but is assigned first.
     */
    public ChainFunction(IdentityManager manager, PlatformChannelHandler identity, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identity = identity;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (kind) {
            case 0: {
                Map snapshot = (Map) arg1;
                IdentityManager myManager = manager;
                PlatformChannelHandler myIdentity = identity;
                return myManager.runAsync(new RepositoryTask(myManager, myIdentity, snapshot, 3));
            }
            default: {
                SlotKey key = (SlotKey) arg1;
                IdentityManager myManager = manager;
                PlatformChannelHandler myIdentity = identity;
                CompletableFuture resolved = myManager.runOnMain(new RepositoryTask(myManager, myIdentity, key, 4));
                VoidFunction shutdown = new VoidFunction(myManager, key, myIdentity, 1);
                // thenCompose waits for the main-thread step, then waits for the stage the
                // VoidFunction returns. The returned future completes only after both are done.
                return resolved.thenCompose(new SwitchFunction(1, shutdown));
            }
        }
    }
}
