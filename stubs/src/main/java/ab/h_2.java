/* Stand-in for kotlin.coroutines.CoroutineContext under its minified name: it extends the real interface;
   i(initial, operation) is fold, s(key) is get. */
package ab;

public interface h_2 extends kotlin.coroutines.CoroutineContext {
    /** fold(initial, operation) */
    default Object i(Object initial, kotlin.jvm.functions.Function2 operation) {
        return fold(initial, operation);
    }

    /** get(key) */
    default kotlin.coroutines.CoroutineContext.Element s(kotlin.coroutines.CoroutineContext.Key key) {
        return get(key);
    }

    /** context as an h_2 (a view of it when it is not one) */
    static h_2 of(kotlin.coroutines.CoroutineContext context) {
        if (context instanceof h_2) {
            return (h_2) context;
        }
        return new h_2() {
            @Override
            public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
                return context.get(key);
            }

            @Override
            public Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
                return context.fold(initial, operation);
            }

            @Override
            public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext other) {
                return context.plus(other);
            }

            @Override
            public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
                return context.minusKey(key);
            }
        };
    }
}
