// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package recorder;

public class CaptureState {
    public boolean closed;
    public recorder.CountHolder counter;
    public boolean imageCaptured;
    public java.lang.Object listener;
    public recorder.RequestQueue queue;
    public java.lang.Object finish() {
        return null;
    }
}
