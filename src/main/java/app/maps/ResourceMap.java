package app.maps;

import java.util.LinkedHashMap;

/** Resources by key, in the order they were added; their owner disposes every value at tear-down. */
public class ResourceMap<K, V> extends LinkedHashMap<K, V> {
}
