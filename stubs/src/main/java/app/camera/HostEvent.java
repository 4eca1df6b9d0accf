// androidx-part:generated
// Stand-in for CameraX/lifecycle host event.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class HostEvent {
}
