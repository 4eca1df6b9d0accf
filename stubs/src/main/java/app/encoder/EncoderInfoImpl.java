// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.EncoderInfoImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.encoder;

public class EncoderInfoImpl {
    public java.lang.Object toSummary() {
        return null;
    }
}
