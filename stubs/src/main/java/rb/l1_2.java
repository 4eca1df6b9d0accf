/* Stand-in: kotlinx.coroutines.Job / JobSupport (B = getCompletionExceptionOrNull, J = invokeOnCompletion) (adapter under the minified name). */
package rb;

public class l1_2 {
}
