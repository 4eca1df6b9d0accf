// androidx-part:generated
// Stand-in for CameraX processing node stage.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class PipelineStage {
    public java.lang.Object attach(app.analysis.StageInput p0, java.util.concurrent.Executor p1, app.analysis.MessageChannel p2) {
        return null;
    }
}
