/* Stand-in: kotlinx.coroutines.CoroutineDispatcher (adapter under the minified name). */
package rb;

public class v_2 {
}
