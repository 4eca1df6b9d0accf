/* Stand-in: CallbackToFutureAdapter.Completer (set, setException) (adapter under the minified name). */
package app.concurrent;

public class FutureHolder {
}
