// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.EncoderImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package encoder;

public class MediaEncoder {
    public java.util.Set pendingBuffers = new java.util.HashSet();
    public java.lang.Object notifyError(int p0, java.lang.String p1, android.media.MediaCodec.CodecException p2) {
        return null;
    }
    public java.lang.Object notifyError(int p0, java.lang.String p1, java.lang.Throwable p2) {
        return null;
    }
}
