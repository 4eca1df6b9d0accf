/* Stand-in: androidx.concurrent.futures.AbstractResolvableFuture waiter/atomic helper (adapter under the minified name). */
package l1;

public class g_2 {
}
