/* Stand-in for com.google.common.collect.ImmutableList.copyOf under a renamed name: an immutable copy
   (a collect.LineItem) of the given elements; what is not a collection or an array gives the empty list. */
package timeline;

import com.google.common.collect.ImmutableList;

import collect.EmptyLineItems;
import collect.LineItem;

public final class TimelineList {
    private TimelineList() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LineItem copyOf(Object elements) {
        ImmutableList copy;
        if (elements instanceof Iterable) {
            copy = ImmutableList.copyOf((Iterable) elements);
        } else if (elements instanceof Object[]) {
            copy = ImmutableList.copyOf((Object[]) elements);
        } else {
            return EmptyLineItems.INSTANCE;
        }
        return copy.isEmpty() ? EmptyLineItems.INSTANCE : new LineItem(copy);
    }
}
