// androidx-part:generated
// Stand-in for androidx.core.util.Preconditions (check).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.check;

public class Verify {
    public static java.lang.Object check(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
