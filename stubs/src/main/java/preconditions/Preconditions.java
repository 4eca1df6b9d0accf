// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package preconditions;

public class Preconditions {
    public static java.lang.Object checkNotNull(android.content.pm.PackageManager p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object lenientFormat(java.lang.String p0, java.util.concurrent.Future p1) {
        return null;
    }
}
