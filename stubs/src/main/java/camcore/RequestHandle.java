// androidx-part:generated
// Stand-in for camera2/camera-pipe request handle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class RequestHandle {
    public java.lang.Object cancel() {
        return null;
    }
}
