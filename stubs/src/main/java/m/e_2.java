// androidx-part:generated
// Stand-in for camera-pipe paging/retry state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package m;

public class e_2 {
    public java.lang.Object b;
    public java.lang.Object c;
    public java.util.List d = new java.util.ArrayList();
    public java.lang.Object e;
    public java.lang.Object f;
}
