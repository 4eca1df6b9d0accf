// androidx-part:generated
// Stand-in for muxer track list.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class g_2 {
    public java.util.ArrayList c = new java.util.ArrayList();
}
