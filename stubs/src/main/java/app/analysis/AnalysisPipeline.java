// androidx-part:generated
// Stand-in for CameraX ImageAnalysis pipeline (pendingFrame, scheduled).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class AnalysisPipeline {
    public java.lang.Object monitor;
    public app.analysis.PendingFrame pendingFrame;
    public java.lang.Object scheduled;
    public java.lang.Object process(app.analysis.PendingFrame p0) {
        return null;
    }
}
