// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class AudioCapture {
    public java.lang.Object amplitude;
    public java.lang.Object audioFormat;
    public audio.MicStream audioStream;
    public java.lang.Object bufferProvider;
    public java.lang.Object callback;
    public java.util.concurrent.Executor callbackExecutor;
    public java.lang.Object lastAmplitudeTimestamp;
    public boolean muted;
    public java.lang.Object retryIntervalNanos;
    public java.lang.Object retryStartNanos;
    public boolean retrying;
    public audio.SilentAudioStream silentStream;
    public boolean started;
    public byte[] zeroBytes;
    public java.lang.Object requestBuffer() {
        return null;
    }
}
