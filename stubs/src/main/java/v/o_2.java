// androidx-part:generated
// Stand-in for camera2-pipe item.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class o_2 {
}
