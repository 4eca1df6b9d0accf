// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioStreamImpl state (AudioRecord, recording callback).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioStreamState {
    public java.lang.Object audioRecord;
    public java.lang.Object callback;
    public java.lang.Object callbackExecutor;
    public audio.RoutingCallback recordingCallback;
    public java.util.concurrent.atomic.AtomicBoolean started = new java.util.concurrent.atomic.AtomicBoolean();
    public java.lang.Object ensureUsable() {
        return null;
    }
}
