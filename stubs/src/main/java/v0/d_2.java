// androidx-part:generated
// Stand-in for CameraX output class.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v0;

public class d_2 {
}
