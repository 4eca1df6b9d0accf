/* Stand-in for kotlin.collections.builders.MapBuilder under a renamed name. */
package maps;

public class EntryMap extends java.util.LinkedHashMap {
    public EntryMap() {
    }

    /** build(): this map, finished */
    public EntryMap build() {
        return this;
    }

    @Override
    public EntryMapEntries entrySet() {
        return new EntryMapEntries(super.entrySet());
    }
}
