// androidx-part:generated
// Stand-in for CameraX pause/listener callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package listeners;

public class ListenerCallback {
}
