// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.compat2;

public class HandlerExecutor {
    public HandlerExecutor(android.os.Handler p0) {
    }
    public java.lang.Object execute(g0.t_2 p0) {
        return null;
    }
}
