/* Stand-in: kotlinx.coroutines.channels trySendBlocking suspend lambda (only the class so far: its members are not written yet). */
package g5;

public class j_2 {
}
