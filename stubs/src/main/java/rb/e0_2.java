/* Stand-in: kotlinx.coroutines.CoroutineScope / Deferred scope (adapter under the minified name). */
package rb;

public class e0_2 {
}
