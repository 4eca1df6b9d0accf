/* Stand-in: kotlin.collections.AbstractCollection (toArray helper / CollectionToArray) (adapter under the minified name). */
package collections;

public class ThisCollection {
}
