/* Stand-in: kotlin.io.FilesKt (readText, writeText, readBytes, extension, copyTo) (adapter under the minified name). */
package files;

public class FileUtils {
}
