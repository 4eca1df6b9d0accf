// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
