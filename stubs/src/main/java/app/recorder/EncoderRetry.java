// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder encoder retry.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class EncoderRetry {
    public int maxRetries;
    public app.recorder.VideoRecorder recorder;
    public int retryCount;
    public java.lang.Object retryFuture;
}
