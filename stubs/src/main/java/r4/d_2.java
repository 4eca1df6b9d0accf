// androidx-part:generated
// Stand-in for media3 entry (a.b).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r4;

public class d_2 {
    public java.lang.Object a;
}
