/* Stand-in: kotlinx.coroutines.BuildersKt (r = launch, v = runBlocking) (adapter under the minified name). */
package rb;

public class b0_2 {
}
