// androidx-part:generated
// Stand-in for media3 listener interface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n2;

public class y_2 {
    public y_2(int p0) {
    }
}
