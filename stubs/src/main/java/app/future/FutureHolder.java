/* Stand-in: CallbackToFutureAdapter.Completer (adapter under the minified name). */
package app.future;

public class FutureHolder {
}
