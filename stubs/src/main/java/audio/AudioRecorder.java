// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class AudioRecorder {
    public java.lang.Object state;
    public java.lang.Object stopRequested;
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
