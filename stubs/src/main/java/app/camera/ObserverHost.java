// androidx-part:generated
// Stand-in for observer host (registry, eventSink).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ObserverHost {
    public int eventSink() {
        return 0;
    }
}
