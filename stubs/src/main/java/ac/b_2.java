/* Stand-in: kotlinx.coroutines Job.asListenableFuture completion handler (R8 lambda group) (only the class so far: its members are not written yet). */
package ac;

public class b_2 {
}
