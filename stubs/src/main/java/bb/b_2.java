/* Stand-in: kotlin.coroutines.intrinsics createCoroutineUnintercepted RestrictedContinuationImpl subclass (adapter under the minified name). */
package bb;

public class b_2 {
}
