/* Stand-in: kotlin.collections.EmptySet (adapter under the minified name). */
package xa;

public class EmptySet {
}
