// androidx-part:generated
// Stand-in for camera listener registry.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class ListenerRegistry extends app.camera.ListenerGroup {
}
