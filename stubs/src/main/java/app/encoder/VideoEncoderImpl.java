// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.encoder;

public class VideoEncoderImpl {
    public java.lang.Object encoderInfo;
    public android.media.MediaFormat mediaFormat;
    public java.lang.Object pause() {
        return null;
    }
    public java.lang.Object start() {
        return null;
    }
}
