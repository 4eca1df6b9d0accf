/* Stand-in: kotlinx.coroutines.CompletableDeferred (adapter under the minified name). */
package rb;

public class q_2 {
}
