/* Stand-in: kotlin.io.CloseableKt.closeFinally (adapter under the minified name). */
package app.util;

public class Locks {
}
