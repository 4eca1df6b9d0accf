/* Stand-in: androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (adapter under the minified name). */
package l1;

public interface j_2 {
}
