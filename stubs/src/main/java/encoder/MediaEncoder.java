// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package encoder;

public class MediaEncoder {
    public java.lang.Object pendingBuffers;
    public java.lang.Object notifyError(int p0, java.lang.String p1, android.media.MediaCodec.CodecException p2) {
        return null;
    }
    public java.lang.Object notifyError(int p0, java.lang.String p1, java.lang.Throwable p2) {
        return null;
    }
}
