/* Stand-in: kotlin.collections.EmptyMap (adapter under the minified name). */
package xa;

public class EmptyMap {
}
