// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder (state/stop).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioRecorder {
    public int state;
    public boolean stopRequested;
    public java.lang.Object finishStop() {
        return null;
    }
    public java.lang.Object release() {
        return null;
    }
    public java.lang.Object setState(int p0) {
        return null;
    }
}
