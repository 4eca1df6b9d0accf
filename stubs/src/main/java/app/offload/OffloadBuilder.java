// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.offload;

public class OffloadBuilder {
    public java.lang.Object isFormatSupported;
    public java.lang.Object isGaplessSupported;
    public java.lang.Object isSpeedChangeSupported;
    public app.audio.OffloadResult build() {
        return null;
    }
}
