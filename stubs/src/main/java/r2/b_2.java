// androidx-part:generated
// Stand-in for media3 DASH element (compare c then b).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r2;

public class b_2 {
    public java.lang.String a;
    public java.lang.String b;
    public int c;
}
