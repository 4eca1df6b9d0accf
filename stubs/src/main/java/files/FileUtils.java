/* Stand-in for kotlin.io.FilesKt under a renamed name; each member hands on to the real function (copyTo with a
   default-argument mask: bit 2 overwrite, bit 4 bufferSize). */
package files;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileUtils {
    private FileUtils() {
    }

    public static String readText(File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }

    public static byte[] readBytes(File file) {
        return kotlin.io.FilesKt.readBytes(file);
    }

    public static String extension(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }

    public static String getExtension(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }

    public static File copyTo(File source, File target, boolean overwrite, int mask) {
        return kotlin.io.FilesKt.copyTo(source, target, (mask & 2) == 0 && overwrite, 8192);
    }

    public static File copyFile(File source, File target, boolean overwrite, int mask) {
        return copyTo(source, target, overwrite, mask);
    }

    /** writes text to the stream in charset */
    public static void writeText(OutputStream out, String text, Charset charset) {
        try {
            out.write(text.getBytes(charset));
        } catch (java.io.IOException e) {
            FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable failure) throws E {
        throw (E) failure;
    }
}
