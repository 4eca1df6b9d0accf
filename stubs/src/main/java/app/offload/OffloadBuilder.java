// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.AudioOffloadSupport.Builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.offload;

public class OffloadBuilder {
    public java.lang.Object isFormatSupported;
    public java.lang.Object isGaplessSupported;
    public java.lang.Object isSpeedChangeSupported;
    public app.audio.OffloadResult build() {
        return null;
    }
}
