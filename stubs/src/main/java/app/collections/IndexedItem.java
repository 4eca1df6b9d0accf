/* Stand-in for kotlin.collections.IndexedValue under a renamed name: a collections.IndexedValue. */
package app.collections;

public class IndexedItem extends collections.IndexedValue {
    public IndexedItem(int index, Object value) {
        super(index, value);
    }
}
