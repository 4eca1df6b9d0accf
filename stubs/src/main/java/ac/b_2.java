/* Stand-in: kotlinx.coroutines Job.asListenableFuture completion handler (R8 lambda group) (adapter under the minified name). */
package ac;

public class b_2 {
}
