// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraPipe (an u.x_2, whose b() is cameras()).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipe;

public class CameraPipe extends u.x_2 {
}
