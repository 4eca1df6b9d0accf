/* Stand-in: kotlin.collections.EmptySet (adapter under the minified name). */
package stdlib.collections;

public class EmptySets {
}
