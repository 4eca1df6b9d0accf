// androidx-part:generated
// Stand-in for lifecycle owner (CameraX LifecycleCameraRepository).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.lifecycle;

public class Owner {
}
