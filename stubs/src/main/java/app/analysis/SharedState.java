// androidx-part:generated
// Stand-in for DefaultAudioSink shared state (offload, capabilities).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
