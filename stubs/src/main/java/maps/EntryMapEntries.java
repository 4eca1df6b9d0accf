/* Stand-in for kotlin.collections.builders.MapBuilderEntries under a renamed name: the entries of a maps.EntryMap. */
package maps;

public class EntryMapEntries extends java.util.AbstractSet {
    private final java.util.Set entries;

    public EntryMapEntries(java.util.Set entries) {
        this.entries = entries;
    }

    @Override
    public java.util.Iterator iterator() {
        return entries.iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }
}
