/* Stand-in: kotlin.Lazy (SynchronizedLazyImpl) (adapter under the minified name). */
package base;

public class LazyValue {
}
