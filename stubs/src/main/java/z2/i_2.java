// androidx-part:generated
// Stand-in for rtsp media track entry.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class i_2 {
    public java.lang.Object a;
}
