// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class AnalyzerBase {
    public boolean attached;
    public boolean rotationApplied;
    public int rotationDegrees;
}
