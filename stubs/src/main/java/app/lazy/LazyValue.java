/* Stand-in: kotlin.Lazy (adapter under the minified name). */
package app.lazy;

public class LazyValue {
}
