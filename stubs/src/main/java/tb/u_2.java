/* Stand-in: kotlinx.coroutines.channels.SendChannel (g = trySend) (only the class so far: its members are not written yet). */
package tb;

public class u_2 {
}
