// androidx-part:generated
// Stand-in for a merged result lambda: kind 13 is the vivo turnOnPush listener, which on success (state 0)
// asks the client for its registration id and hands it to c2.OctopusMethodHandler (whose onSuccess stores
// the vivo push tag); kind 14 is the CameraX surface request result lambda.
// Only the members the code calls; kind 14 keeps no state.
package app.analysis;

public class ResultAction implements com.vivo.push.IPushActionListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public ResultAction(int p0) {
        this(p0, (Object) null, (Object) null);
    }
    public ResultAction(int p0, app.render.RenderSession p1, app.analysis.SurfaceRequest p2) {
        this(p0, (Object) p1, p2);
    }
    public ResultAction(int p0, com.vivo.push.PushClient p1, android.content.Context p2) {
        this(p0, (Object) p1, p2);
    }
    private ResultAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    public void onStateChanged(int p0) {
        if (kind == 13 && p0 == 0) {
            ((com.vivo.push.PushClient) first).getRegId(new c2.OctopusMethodHandler((android.content.Context) second, 9, false));
        }
    }
}
