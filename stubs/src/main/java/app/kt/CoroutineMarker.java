/* Stand-in: kotlin.coroutines.intrinsics.CoroutineSingletons (COROUTINE_SUSPENDED) (adapter under the minified name). */
package app.kt;

public class CoroutineMarker {
}
