/* Stand-in: a ListenableFuture of a result (get() blocks until it is set), on Guava's AbstractFuture. */
package app.concurrent;

public class PendingResult extends com.google.common.util.concurrent.AbstractFuture<Object> {
}
