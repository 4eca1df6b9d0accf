// androidx-part:generated
// Stand-in for media3 LoudnessCodecController.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.loudness;

public class LoudnessHelper {
    public java.lang.Object codecs;
    public java.lang.Object controller;
    public java.lang.Object removeCodec(android.media.MediaCodec p0) {
        return null;
    }
}
