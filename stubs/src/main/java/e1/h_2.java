// androidx-part:generated
// Stand-in for CameraX registry map holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package e1;

public class h_2 {
    public static java.util.LinkedHashMap a;
}
