// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.loudness;

public class LoudnessHelper {
    public java.lang.Object codecs;
    public java.lang.Object controller;
    public java.lang.Object removeCodec(android.media.MediaCodec p0) {
        return null;
    }
}
