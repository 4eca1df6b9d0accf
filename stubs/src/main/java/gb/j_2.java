/* Stand-in for kotlin.io.FilesKt under its minified name; each member hands on to the real function. */
package gb;

import java.io.File;

public final class j_2 {
    private j_2() {
    }

    /** deleteRecursively() */
    public static boolean i0(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    /** extension */
    public static String j0(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }

    /** readBytes() */
    public static byte[] k0(File file) {
        return kotlin.io.FilesKt.readBytes(file);
    }

    /** readText() */
    public static String l0(File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }
}
