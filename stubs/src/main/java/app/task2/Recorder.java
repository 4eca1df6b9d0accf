// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.task2;

public class Recorder {
    public java.lang.Object codec;
    public java.lang.Object flushed;
    public android.media.MediaCodec mediaCodec;
    public java.lang.Object state;
    public boolean stopRequested;
    public boolean surfaceReleased;
    public java.lang.Object tag;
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
