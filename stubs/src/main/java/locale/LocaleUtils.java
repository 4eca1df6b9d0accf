// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package locale;

public class LocaleUtils {
    public static java.lang.String toUpperInvariant(java.lang.String p0) {
        return null;
    }
}
