// androidx-part:generated
// Stand-in for CameraX analysis session (release).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class AnalysisSession {
    public java.lang.Object release() {
        return null;
    }
}
