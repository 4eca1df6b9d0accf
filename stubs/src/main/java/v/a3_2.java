// androidx-part:generated
// Stand-in for camera2-pipe graph item.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class a3_2 implements v.g1_2 {
    public java.lang.Object a;
}
