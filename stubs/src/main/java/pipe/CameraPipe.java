// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraPipe.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipe;

public class CameraPipe {
}
