/* Stand-in for com.google.common.collect.RegularImmutableList.EMPTY under a renamed name: the empty list (a
   timeline.TimelineList, and so a collect.LineItem). */
package collect;

import com.google.common.collect.ImmutableList;

public final class EmptyLineItems extends timeline.TimelineList<Object> {
    public static final EmptyLineItems INSTANCE = new EmptyLineItems();

    private EmptyLineItems() {
        super(ImmutableList.of());
    }
}
