// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioSource {
    public java.lang.Object callback;
    public java.lang.Object callbackExecutor;
    public java.lang.Object state;
}
