// androidx-part:generated
// Stand-in for CameraX observer/listener key.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package cameracore;

public class ListenerKey {
}
