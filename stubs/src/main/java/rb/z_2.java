/* Stand-in: kotlinx.coroutines.CoroutineStart (UNDISPATCHED) (adapter under the minified name). */
package rb;

public class z_2 {
}
