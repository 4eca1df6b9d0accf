/* Stand-in: kotlin.Lazy (SynchronizedLazyImpl) (adapter under the minified name). */
package wa;

public class LazyValue {
}
