/* Stand-in: kotlinx.coroutines.channels.SendChannel (g = trySend) (adapter under the minified name). */
package tb;

public class u_2 {
}
