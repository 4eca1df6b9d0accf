// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class SharedState {
    public java.lang.Object capabilities;
    public java.lang.Object context;
    public java.lang.Object offloadProvider;
    public java.lang.Object trackDefaults;
    public SharedState(android.content.Context p0) {
    }
    public java.lang.Object send(java.util.HashMap p0, app.base.ReplyHandler p1) {
        return null;
    }
}
