/* Stand-in: kotlinx.coroutines.CancellableContinuationImpl / Job (l = cancel(cause)) (adapter under the minified name). */
package rb;

public class d1_2 {
}
