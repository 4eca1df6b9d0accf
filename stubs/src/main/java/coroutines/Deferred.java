/* Stand-in for kotlinx.coroutines.CompletableDeferred under a renamed name: it extends the real interface
   (complete(value), completeExceptionally(cause)). */
package coroutines;

public interface Deferred extends kotlinx.coroutines.CompletableDeferred {
}
