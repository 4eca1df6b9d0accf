// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package pipeline;

public class ResultSink {
    public java.lang.Object accept(recorder.CaptureResult p0) {
        return null;
    }
}
