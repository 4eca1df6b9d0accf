// Stand-in for the ListenableFuture<Void> CameraX's provider keeps for init and shutdown.
package async;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture<Object> {
}
