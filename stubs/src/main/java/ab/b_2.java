/* Stand-in: kotlin.coroutines.CoroutineContext.plus fold lambda (adapter under the minified name). */
package ab;

public class b_2 {
}
