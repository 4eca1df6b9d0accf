/*
 * Pairs a GroupItem with its position as a value type for inventory rows, with equality on both
 * fields.
 */
package app.keyboard;

import app.octopus.GroupItem;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedEntry implements InventoryRow {
    public final int index;
    public final GroupItem value;

    public IndexedEntry(int index, GroupItem value) {
        this.index = index;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedEntry)) {
            return false;
        }
        IndexedEntry indexedEntry = (IndexedEntry) obj;
        return this.index == indexedEntry.index && Intrinsics.areEqual(this.value, indexedEntry.value);
    }

    public final int hashCode() {
        // value must be non-null here, though equals accepts a null value; the hash is value's
        // hash plus 31 times the index.
        return this.value.hashCode() + (Integer.hashCode(this.index) * 31);
    }

    public final String toString() {
        return "Entry(index=" + this.index + ", value=" + this.value + ")";
    }
}
