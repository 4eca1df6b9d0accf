/* Stand-in: kotlin.Lazy (adapter under the minified name). */
package app.util;

public class LazyValue {
}
