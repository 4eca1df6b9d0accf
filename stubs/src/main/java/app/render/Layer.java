// androidx-part:generated
// Stand-in for CameraX render layer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class Layer {
}
