// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.futures.FutureCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package futures;

public interface ResultCallback {
    /** The future completed with result. */
    void onSuccess(Object result);

    /** The future failed or was cancelled. */
    void onError(Throwable t);
}
