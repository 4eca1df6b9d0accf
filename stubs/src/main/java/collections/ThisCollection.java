/* Stand-in: kotlin.collections.AbstractCollection (toArray helper / CollectionToArray) (only the class so far: its members are not written yet). */
package collections;

public class ThisCollection {
}
