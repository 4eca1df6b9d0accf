/* Stand-in for two read-only list views of the Kotlin library that the minifier gave one name: the reversed view
   of a list (asReversed(), made by the code with new e_2(list)) and the group values of a regex match (made by
   pb.f.a()). */
package pb;

import java.util.AbstractList;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class e_2 extends AbstractList {
    private final List source;
    private final boolean reversed;

    /** the reversed view of list */
    public e_2(List list) {
        this(list, true);
    }

    e_2(List list, boolean reversed) {
        this.source = list;
        this.reversed = reversed;
    }

    @Override
    public Object get(int index) {
        if (!reversed) {
            return source.get(index);
        }
        int size = source.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + (size - 1) + "].");
        }
        return source.get(size - 1 - index);
    }

    @Override
    public int size() {
        return source.size();
    }
}
