// androidx-part:generated
// Stand-in for androidx.core.util.Preconditions.checkState (camera audio).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package events;

public class Checks {
    public static java.lang.Object fail(java.lang.String p0) {
        return null;
    }
}
