/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under a renamed name: an l1.i_2. */
package app.future;

public class FutureHolder extends l1.i_2 {
    public FutureHolder() {
    }
}
