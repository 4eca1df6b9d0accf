/* Stand-in: kotlin.io.CloseableKt (adapter under the minified name). */
package app.bridge;

public class CloseableKt {
}
