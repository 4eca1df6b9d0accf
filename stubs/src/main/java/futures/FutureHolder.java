/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under a renamed name (complete is
   set, fail is setException); the bottom of the code's names for the completer, so the one made by
   r.v_2.j passes as each of them. */
package futures;

public class FutureHolder extends app.concurrent.FutureHolder {
    public FutureHolder() {
    }

    public boolean complete(Object value) {
        return set(value);
    }

    public boolean fail(Throwable failure) {
        return setException(failure);
    }
}
