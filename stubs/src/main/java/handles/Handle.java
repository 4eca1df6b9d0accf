// androidx-part:generated
// Stand-in for CameraX surface processor handle (low confidence).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package handles;

public class Handle {
}
