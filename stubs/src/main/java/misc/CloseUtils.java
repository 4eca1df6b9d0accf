/* Stand-in: kotlin.io.CloseableKt.closeFinally (adapter under the minified name). */
package misc;

public class CloseUtils {
}
