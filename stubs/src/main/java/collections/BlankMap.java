/* Stand-in: kotlin.collections.EmptyMap (adapter under the minified name). */
package collections;

public class BlankMap {
}
