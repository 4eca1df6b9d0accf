/* Stand-in: kotlinx.coroutines.DisposableHandle (b) (adapter under the minified name). */
package rb;

public class l0_2 {
}
