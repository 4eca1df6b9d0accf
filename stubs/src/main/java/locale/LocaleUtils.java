// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util.toUpperInvariant.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package locale;

public class LocaleUtils {
    public static java.lang.String toUpperInvariant(java.lang.String p0) {
        return null;
    }
}
