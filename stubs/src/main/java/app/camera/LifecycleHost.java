// androidx-part:generated
// Stand-in for LifecycleCamera host (registry, eventSink).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class LifecycleHost {
    public app.keyboard.NumericActions registry;
}
