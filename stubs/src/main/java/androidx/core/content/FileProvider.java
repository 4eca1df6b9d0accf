// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.core.content;

public class FileProvider {
    public static java.lang.Object d(android.content.Context p0, java.lang.String p1, java.io.File p2) {
        return null;
    }
}
