// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class PipelineStage {
    public java.lang.Object attach(app.analysis.StageInput p0, java.util.concurrent.Executor p1, app.analysis.MessageChannel p2) {
        return null;
    }
}
