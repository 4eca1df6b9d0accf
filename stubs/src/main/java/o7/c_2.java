// androidx-part:generated
// Stand-in for androidx.core.util.Preconditions (o = checkState).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package o7;

public class c_2 {
    public static java.lang.Object o(java.lang.String p0, boolean p1) {
        return null;
    }
    public static java.lang.Object q(java.nio.channels.FileLock p0, java.lang.Throwable p1) {
        return null;
    }
}
