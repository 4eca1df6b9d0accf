// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class EncoderSetup {
    public app.encoder.VideoEncoderImpl encoder;
    public int inputType;
    public java.lang.Object releaseFuture;
    public android.view.Surface surface;
}
