/* Stand-in for kotlinx.coroutines.DisposableHandle under a renamed name: it extends the real interface
   (dispose()). */
package net.melroro;

public interface Disposable extends kotlinx.coroutines.DisposableHandle {
}
