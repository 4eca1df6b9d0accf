/* Stand-in for kotlin.coroutines.CoroutineContext under its minified name: it extends the real interface;
   i(initial, operation) is fold. */
package ab;

public interface h_2 extends kotlin.coroutines.CoroutineContext {
    /** fold(initial, operation) */
    default Object i(Object initial, kotlin.jvm.functions.Function2 operation) {
        return fold(initial, operation);
    }
}
