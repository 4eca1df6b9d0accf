/* Stand-in: androidx.concurrent.futures.CallbackToFutureAdapter (j = getFuture) (adapter under the minified name). */
package r;

public class v_2 {
}
