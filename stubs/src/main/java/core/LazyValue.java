/* Stand-in: kotlin.SynchronizedLazyImpl (adapter under the minified name). */
package core;

public class LazyValue {
}
