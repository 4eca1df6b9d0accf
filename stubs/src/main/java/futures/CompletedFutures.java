// Stand-in for CameraX's Futures.immediateFuture(null): an already completed future.
package futures;

import async.ListenableResult;
import concurrent.FutureAdapter;

public final class CompletedFutures {
    public static final ListenableResult NULL_FUTURE = FutureAdapter.completed(null);

    private CompletedFutures() {
    }
}
