/* Stand-in: kotlin.collections.EmptySet (adapter under the minified name). */
package app.collect;

public class EmptySets {
}
