// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audio;

public class AudioSinkBuilder {
    public boolean built;
    public app.audio.AudioCaps capabilities;
    public app.media.MediaHub offloadProvider;
    public java.lang.Object processorChain;
    public java.lang.Object trackDefaults;
    public app.audio.AudioTrackFactory trackFactory;
    public AudioSinkBuilder(android.content.Context p0) {
    }
}
