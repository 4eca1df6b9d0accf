/* Stand-in: guava's ImmutableMap factory for n alternating keys and values (as ImmutableMap.of uses), here building
   the extra headers of an RTSP request; it hands on to guava's ImmutableMap. */
package app.collect;

import com.google.common.collect.ImmutableMap;

public class HeaderFactoryB {
    /** the map of the first n key/value pairs of alternatingKeysAndValues; builder is unused (always null here) */
    public static ImmutableMap<Object, Object> create(int n, Object[] alternatingKeysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> map = ImmutableMap.builder();
        for (int i = 0; i < n; i++) {
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return map.buildOrThrow();
    }
}
