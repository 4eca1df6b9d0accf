/* Stand-in: kotlin.collections.EmptySet (adapter under the minified name). */
package collections;

public class EmptySets {
}
