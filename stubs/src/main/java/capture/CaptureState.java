// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture request state (aborted).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package capture;

public class CaptureState {
    public boolean aborted;
}
