// androidx-part:generated
// Stand-in for CameraX request object completed on main executor (CallbackToFutureAdapter resolver target).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package a0;

public class j_2 {
}
