/* Stand-in: kotlin.coroutines.CoroutineContext (adapter under the minified name). */
package ab;

public class h_2 {
}
