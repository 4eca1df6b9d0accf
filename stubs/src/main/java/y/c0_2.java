// androidx-part:generated
// Stand-in for camera2-pipe graph config item (l list).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class c0_2 {
    public java.util.List l = new java.util.ArrayList();
}
