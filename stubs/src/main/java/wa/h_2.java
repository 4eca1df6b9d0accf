/* Stand-in: kotlin.SynchronizedLazyImpl (getValue) (adapter under the minified name). */
package wa;

public class h_2 {
}
