// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioCapture {
    public java.lang.Object amplitude;
    public int audioFormat;
    public audio.MicStream audioStream;
    public java.lang.Object bufferProvider;
    public app.platform2.PlatformChannelHandler callback;
    public java.util.concurrent.Executor callbackExecutor;
    public long lastAmplitudeTimestamp;
    public boolean muted;
    public long retryIntervalNanos;
    public long retryStartNanos;
    public boolean retrying;
    public audio.SilentAudioStream silentStream;
    public boolean started;
    public byte[] zeroBytes;
    public java.lang.Object requestBuffer() {
        return null;
    }
}
