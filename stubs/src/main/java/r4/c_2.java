// androidx-part:generated
// Stand-in for media3 entry (b long).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r4;

public class c_2 {
    public long b;
}
