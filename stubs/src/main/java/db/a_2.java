/* Stand-in for kotlin.enums.EnumEntries (EnumEntriesList) under its minified name: the read-only list of an
   enum's constants; hands on to kotlin.enums.EnumEntriesKt.enumEntries. */
package db;

import java.util.AbstractList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends AbstractList {
    private final List entries;

    public a_2(Enum[] values) {
        this.entries = kotlin.enums.EnumEntriesKt.enumEntries(values);
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
