/* Stand-in: kotlin.io.FilesKt.readBytes (adapter under the minified name). */
package gb;

public class FileUtils {
}
