/* Stand-in: com.google.common.collect.ImmutableList.Builder, building the list type the code passes around
   under the name EmptyTimeline. */
package app.collect;

import java.util.ArrayList;
import java.util.List;

public class LineBuilder {
    private final List<Object> items;

    /** ImmutableList.builderWithExpectedSize(expectedSize) */
    public LineBuilder(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    /** add(element) */
    public LineBuilder add(String element) {
        if (element == null) {
            throw new NullPointerException();
        }
        items.add(element);
        return this;
    }

    /** build() */
    public EmptyTimeline build() {
        return new EmptyTimeline(items);
    }
}
