/*
 * A size-capped LinkedHashMap that, in modes 0 to 2, treats lookups and removals with wrongly
 * typed keys or values as misses. Mode 0 expects String keys with CacheEntry values and keeps 16
 * entries. Modes 1 and 2 expect Viewport or CacheKey keys with Integer values and keep 32. Any
 * other mode checks no types and keeps 4. LinkedHashMap consults removeEldestEntry after each
 * insertion, and with accessOrder true the entry dropped is the least recently accessed.
 */
package app.task;

import app.customer.CacheKey;
import app.customer.Viewport;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TypedLruMap extends LinkedHashMap {
    /**
     * Fixed at construction. put is not overridden, so entries of any type are stored; keep them
     * matching the mode.
     */
    public final int mode;

    /**
     * Pass accessOrder true for least-recently-used eviction; with false the oldest inserted entry
     * is dropped regardless of reads.
     */
    public TypedLruMap(int initialCapacity, float loadFactor, boolean accessOrder, int mode) {
        super(initialCapacity, loadFactor, accessOrder);
        this.mode = mode;
    }

    @Override
    public boolean containsKey(Object key) {
        switch (mode) {
            case 0:
                // A key of another type, null included, gives false at once, because instanceof is
                // false for null.
                if (!(key instanceof String)) {
                    return false;
                }
                key = (String) key;
                return super.containsKey(key);
            case 1:
                if (!(key instanceof Viewport)) {
                    return false;
                }
                key = (Viewport) key;
                return super.containsKey(key);
            case 2:
                if (!(key instanceof CacheKey)) {
                    return false;
                }
                key = (CacheKey) key;
                return super.containsKey(key);
        }

        return super.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        switch (mode) {
            case 0:
                // Values are checked the same way, so containsValue(null) is false in modes 0 to 2
                // even when a null value was stored.
                if (!(value instanceof CacheEntry)) {
                    return false;
                }
                value = (CacheEntry) value;
                return super.containsValue(value);
            case 1:
                if (!(value instanceof Integer)) {
                    return false;
                }
                value = (Integer) value;
                return super.containsValue(value);
            case 2:
                if (!(value instanceof Integer)) {
                    return false;
                }
                value = (Integer) value;
                return super.containsValue(value);
        }

        return super.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        switch (mode) {
            case 0:
                // A wrongly typed key returns null like an absent one and, unlike a hit, leaves
                // the access order unchanged.
                if (!(key instanceof String)) {
                    return null;
                }
                key = (String) key;
                return super.get(key);
            case 1:
                if (!(key instanceof Viewport)) {
                    return null;
                }
                key = (Viewport) key;
                return super.get(key);
            case 2:
                if (!(key instanceof CacheKey)) {
                    return null;
                }
                key = (CacheKey) key;
                return super.get(key);
        }

        return super.get(key);
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        switch (mode) {
            case 0:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                key = (String) key;
                // defaultValue is cast to the mode's value type, so it must be a CacheEntry here,
                // an Integer in modes 1 and 2, or null.
                return super.getOrDefault(key, (CacheEntry) defaultValue);
            case 1:
                if (!(key instanceof Viewport)) {
                    return defaultValue;
                }
                key = (Viewport) key;
                return super.getOrDefault(key, (Integer) defaultValue);
            case 2:
                if (!(key instanceof CacheKey)) {
                    return defaultValue;
                }
                key = (CacheKey) key;
                return super.getOrDefault(key, (Integer) defaultValue);
        }

        return super.getOrDefault(key, defaultValue);
    }

    @Override
    public boolean remove(Object key, Object value) {
        switch (mode) {
            case 0:
                // Key and value must both have the mode's types; otherwise nothing is removed and
                // false is returned.
                if (key instanceof String && (value instanceof CacheEntry)) {
                    return super.remove((String) key, (CacheEntry) value);
                }
                return false;
            case 1:
                if (key instanceof Viewport && (value instanceof Integer)) {
                    return super.remove((Viewport) key, (Integer) value);
                }
                return false;
            case 2:
                if (key instanceof CacheKey && (value instanceof Integer)) {
                    return super.remove((CacheKey) key, (Integer) value);
                }
                return false;
        }

        return super.remove(key, value);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (mode) {
            case 0:
                // Once size passes 16 in mode 0, or 32 in modes 1 and 2, the eldest entry goes;
                // for example, a 17th distinct key in mode 0 leaves 16 entries.
                return super.size() > 16;
            case 1:
                return super.size() > 32;
            case 2:
                return super.size() > 32;
        }

        // Modes outside 0 to 2 cap the map at 4 entries.
        return size() > 4;
    }

    @Override
    public Object remove(Object key) {
        switch (mode) {
            case 0:
                // Mirrors get: a wrongly typed key returns null and leaves the map untouched.
                if (!(key instanceof String)) {
                    return null;
                }
                key = (String) key;
                return super.remove(key);
            case 1:
                if (!(key instanceof Viewport)) {
                    return null;
                }
                key = (Viewport) key;
                return super.remove(key);
            case 2:
                if (!(key instanceof CacheKey)) {
                    return null;
                }
                key = (CacheKey) key;
                return super.remove(key);
        }

        return super.remove(key);
    }
}
