/* Stand-in: kotlin.jvm.functions.Function1 / androidx.core.util.Consumer (accept) – callbacks in own UI code (adapter under the minified name). */
package functions;

public interface Consumer {
}
