/* Stand-in for kotlinx.coroutines.DisposableHandle under its minified name: b() is dispose(). */
package rb;

public interface l0_2 extends kotlinx.coroutines.DisposableHandle {
    /** dispose() */
    default void b() {
        dispose();
    }
}
