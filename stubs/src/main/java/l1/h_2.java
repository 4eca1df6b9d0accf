/* Stand-in: androidx.concurrent.futures.AbstractResolvableFuture (adapter under the minified name). */
package l1;

public class h_2 {
}
