// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.support;

public class SupportUtil {
    public static java.lang.String targetName(int p0) {
        return null;
    }
}
