// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder.SetupVideoTask / encoder setup.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class EncoderSetup {
    public app.encoder.VideoEncoderImpl encoder;
    public int inputType;
    public java.lang.Object releaseFuture;
    public android.view.Surface surface;
}
