// androidx-part:generated
// Stand-in for media3 comparable entry (a).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u2;

public class d_2 {
    public java.lang.Comparable a;
}
