// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.EncoderCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task2;

public class EncoderCallback {
    public app.task2.Recorder recorder;
    public java.lang.Object onReady() {
        return null;
    }
}
