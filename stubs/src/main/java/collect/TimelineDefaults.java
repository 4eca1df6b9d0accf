/* Stand-in for com.google.common.collect.ImmutableMap (RegularImmutableMap) under a renamed name: a read-only
   map holding its entries in a Guava ImmutableMap; EMPTY is ImmutableMap.of(). */
package collect;

import com.google.common.collect.ImmutableMap;

import java.util.AbstractMap;
import java.util.Set;

public class TimelineDefaults<K, V> extends AbstractMap<K, V> {
    public static final TimelineDefaults EMPTY = new TimelineDefaults(ImmutableMap.of());

    private final ImmutableMap<K, V> entries;

    public TimelineDefaults(ImmutableMap<K, V> entries) {
        this.entries = entries;
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
