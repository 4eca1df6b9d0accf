// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class AnalysisPipeline {
    public java.lang.Object monitor;
    public app.analysis.PendingFrame pendingFrame;
    public java.lang.Object scheduled;
    public java.lang.Object process(app.analysis.PendingFrame p0) {
        return null;
    }
}
