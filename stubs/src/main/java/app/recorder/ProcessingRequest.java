// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.ProcessingRequest.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class ProcessingRequest {
    public java.lang.Object id;
    public app.recorder.RequestState state;
}
