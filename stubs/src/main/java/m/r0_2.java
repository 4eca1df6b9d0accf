// androidx-part:generated
// Stand-in for camera stream config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package m;

public class r0_2 {
    public u.r_2 a;
}
