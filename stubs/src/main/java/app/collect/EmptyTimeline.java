// @handwritten androidx-part
// Stand-in for the immutable list type that media3 code passes around under this name (RTP
// infos, cues, lines), with its shared EMPTY instance.
package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EmptyTimeline extends AbstractList<Object> {
    public static final EmptyTimeline EMPTY = new EmptyTimeline(new ArrayList<>());

    private final List<Object> items;

    public EmptyTimeline(Collection<?> items) {
        this.items = new ArrayList<>(items);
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
