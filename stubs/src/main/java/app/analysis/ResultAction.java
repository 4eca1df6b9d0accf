// androidx-part:generated
// Stand-in for CameraX surface request result lambda (kind 14).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
