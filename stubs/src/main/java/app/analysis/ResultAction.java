// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ResultAction implements com.vivo.push.IPushActionListener {
    public ResultAction(int p0) {
    }
    public ResultAction(int p0, app.render.RenderSession p1, app.analysis.SurfaceRequest p2) {
    }
    public ResultAction(int p0, com.vivo.push.PushClient p1, android.content.Context p2) {
    }
    public void onStateChanged(int p0) {
    }
}
