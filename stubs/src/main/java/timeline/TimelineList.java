/* Stand-in for com.google.common.collect.ImmutableList under a renamed name (a collect.LineItem): copyOf gives
   an immutable copy of the given elements; what is not a collection or an array gives the empty list. */
package timeline;

import com.google.common.collect.ImmutableList;

import collect.EmptyLineItems;
import collect.LineItem;

public class TimelineList<E> extends LineItem<E> {
    public TimelineList(ImmutableList<E> elements) {
        super(elements);
    }

    /** ImmutableList.copyOf */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static TimelineList copyOf(Object elements) {
        ImmutableList copy;
        if (elements instanceof Iterable) {
            copy = ImmutableList.copyOf((Iterable) elements);
        } else if (elements instanceof Object[]) {
            copy = ImmutableList.copyOf((Object[]) elements);
        } else {
            return EmptyLineItems.INSTANCE;
        }
        return copy.isEmpty() ? EmptyLineItems.INSTANCE : new TimelineList(copy);
    }
}
