// androidx-part:generated
// Stand-in for androidx.camera.core.ImageAnalysisAbstractAnalyzer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class AnalyzerBase {
    public boolean attached;
    public boolean rotationApplied;
    public int rotationDegrees;
}
