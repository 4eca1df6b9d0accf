/* Stand-in for kotlin.io.FilesKt under a renamed name. */
package gb;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        return kotlin.io.FilesKt.readBytes(file);
    }
}
