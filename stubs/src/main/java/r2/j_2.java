// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names r2.j_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r2;

public class j_2 {
    public long a;
    public long b;
    public java.lang.Object c;
}
