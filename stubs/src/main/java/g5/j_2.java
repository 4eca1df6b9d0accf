/* Stand-in: kotlinx.coroutines.channels trySendBlocking suspend lambda (adapter under the minified name). */
package g5;

public class j_2 {
}
