/* Stand-in for kotlin.coroutines.ContinuationInterceptor under its minified name: a is its context key. */
package ab;

public final class e_2 {
    public static final kotlin.coroutines.CoroutineContext.Key a = kotlin.coroutines.ContinuationInterceptor.Key;

    private e_2() {
    }
}
