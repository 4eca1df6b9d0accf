// androidx-part:generated
// Stand-in for camera-pipe presence task.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package m;

public class j0_2 {
    public java.lang.Object h;
    public java.lang.Object i;
}
