// androidx-part:generated
// Stand-in for CameraX/session executor lambda (kind 1); an own class app.customer.ActionAdapter exists.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.action;

public class ActionAdapter {
    public ActionAdapter(int p0) {
    }
    public ActionAdapter(jb.Function1 p0) {
    }
    public ActionAdapter(functions.Action p0) {
    }
    public ActionAdapter(int p0, app.render.RenderSession p1, app.render.Frame p2) {
    }
    public ActionAdapter(int p0, app.dualrender.DualRenderSession p1, app.render.Frame p2) {
    }
}
