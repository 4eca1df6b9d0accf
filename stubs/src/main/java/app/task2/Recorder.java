// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.EncoderImpl (mediaCodec, surfaceReleased).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task2;

public class Recorder {
    public java.lang.Object codec;
    public boolean flushed;
    public android.media.MediaCodec mediaCodec;
    public int state;
    public boolean stopRequested;
    public boolean surfaceReleased;
    public java.lang.String tag;
    public java.lang.Object closeCodec() {
        return null;
    }
    public java.lang.Object flushCodec() {
        return null;
    }
    public java.lang.Object onFinished() {
        return null;
    }
    public java.lang.Object onStopped() {
        return null;
    }
    public java.lang.Object setState(int p0) {
        return null;
    }
}
