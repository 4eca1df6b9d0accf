// androidx-part:generated
// Stand-in for androidx.media3.common.util.Assertions/throw helper (i).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d6;

public class a_2 {
    public static java.lang.Object i() {
        return null;
    }
}
