// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class AudioStreamState {
    public java.lang.Object audioRecord;
    public java.lang.Object callback;
    public java.lang.Object callbackExecutor;
    public audio.RoutingCallback recordingCallback;
    public java.util.concurrent.atomic.AtomicBoolean started;
    public java.lang.Object ensureUsable() {
        return null;
    }
}
