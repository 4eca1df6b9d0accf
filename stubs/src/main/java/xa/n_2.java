/* Stand-in: kotlin.collections iterable wrapper (asIterable) (adapter under the minified name). */
package xa;

public class n_2 {
}
