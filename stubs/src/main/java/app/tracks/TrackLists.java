/* Stand-in: com.google.common.collect.ImmutableList.copyOf, handing on to Guava. */
package app.tracks;

import com.google.common.collect.ImmutableList;

public class TrackLists {
    public static ImmutableList copyOf(Iterable source) {
        return ImmutableList.copyOf(source);
    }
}
