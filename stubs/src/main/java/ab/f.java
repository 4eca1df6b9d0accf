/* Stand-in: kotlin.coroutines.CoroutineContext.Element (adapter under the minified name). */
package ab;

public class f {
}
