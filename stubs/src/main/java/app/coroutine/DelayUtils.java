/* Stand-in for kotlinx.coroutines.withTimeoutOrNull under a renamed holder; hands on to kotlinx. Kotlin code
   calls it through INSTANCE, so withTimeoutOrNull is a suspend call there. */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.TimeoutKt;

public final class DelayUtils {
    public static final DelayUtils INSTANCE = new DelayUtils();

    private DelayUtils() {
    }

    /** Runs block (a suspend CoroutineScope.() -> T); null when it has not finished within timeMillis. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object withTimeoutOrNull(long timeMillis, Function2 block, Continuation<Object> continuation) {
        return TimeoutKt.withTimeoutOrNull(timeMillis, block, continuation);
    }
}
