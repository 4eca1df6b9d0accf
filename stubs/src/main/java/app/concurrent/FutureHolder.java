/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under a renamed name: an
   app.future.FutureHolder and so an l1.i_2. */
package app.concurrent;

public class FutureHolder extends app.future.FutureHolder {
    public FutureHolder() {
    }
}
