// androidx-part:generated
// Stand-in for androidx.core.util.Preconditions.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package preconditions;

public class Preconditions {
    public static java.lang.Object checkNotNull(android.content.pm.PackageManager p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object lenientFormat(java.lang.String p0, java.util.concurrent.Future p1) {
        return null;
    }
}
