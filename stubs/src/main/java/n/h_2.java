// androidx-part:generated
// Stand-in for camera request coordinator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n;

public class h_2 {
    public java.lang.Object b;
}
