/* Stand-in: androidx.concurrent.futures.CallbackToFutureAdapter.Completer (adapter under the minified name). */
package futures;

public class FutureHolder {
}
