/* Stand-in: com.google.common.collect.ImmutableList under the code's name (copyOf and the List members the
   RTSP code reads); a read-only list handing on to Guava's ImmutableList. */
package app.collect;

import com.google.common.collect.ImmutableList;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Cues extends java.util.AbstractList {
    private final ImmutableList items;

    private Cues(ImmutableList items) {
        this.items = items;
    }

    public static Cues copyOf(java.util.Collection items) {
        return new Cues(ImmutableList.copyOf(items));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
