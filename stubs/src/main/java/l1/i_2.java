/* Stand-in: androidx.concurrent.futures.CallbackToFutureAdapter.Completer (a=set, c=setException, b=setCancelled) (adapter under the minified name). */
package l1;

public class i_2 {
}
