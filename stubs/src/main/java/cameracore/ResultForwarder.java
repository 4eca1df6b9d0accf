// androidx-part:generated
// Stand-in for CameraX result forwarder (listener).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package cameracore;

public class ResultForwarder {
    public Listener listener;

    /** What the forwarder hands a result or an error to. */
    public interface Listener {
        void onSuccess(java.util.List result);

        void onError(Throwable error);
    }
}
