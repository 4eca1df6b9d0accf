/* Stand-in for the key that getPolymorphicElement compares a plain key with: the element it is written for is
   the continuation interceptor, so this is kotlin.coroutines.ContinuationInterceptor.Key. */
package app.polymorphic;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class PolymorphicMarker {
    private PolymorphicMarker() {
    }

    /** ContinuationInterceptor.Key */
    public static final CoroutineContext.Key<ContinuationInterceptor> key = ContinuationInterceptor.Key;
}
