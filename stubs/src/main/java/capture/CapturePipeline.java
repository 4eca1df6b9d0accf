// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package capture;

public class CapturePipeline {
    public app.task.CandidateView listener;
    public java.lang.Object requestQueue;
}
