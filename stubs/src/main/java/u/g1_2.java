// androidx-part:generated
// Stand-in for camera2-pipe request.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class g1_2 {
}
