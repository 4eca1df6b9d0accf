// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder VideoEncoderInfoImpl/EncoderImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
