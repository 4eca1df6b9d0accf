// androidx-part:generated
// Stand-in for androidx.core.util.Preconditions.checkState.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package preconditions;

public class StateChecks {
    public static java.lang.Object require(java.lang.String p0, boolean p1) {
        return null;
    }
}
