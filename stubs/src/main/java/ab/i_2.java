/* Stand-in for kotlin.coroutines.EmptyCoroutineContext under its minified name: a is the real empty context. */
package ab;

public final class i_2 {
    public static final kotlin.coroutines.CoroutineContext a = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;

    private i_2() {
    }
}
