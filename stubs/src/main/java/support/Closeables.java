/* Stand-in: kotlin.io.CloseableKt.closeFinally (adapter under the minified name). */
package support;

public class Closeables {
}
