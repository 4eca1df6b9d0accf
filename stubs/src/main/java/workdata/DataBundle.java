package workdata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for AndroidX WorkManager's Data: an immutable key/value map compared by content.
 * Only the members the merged KeyboardPanel code uses.
 */
public final class DataBundle {
    public static final DataBundle EMPTY = new DataBundle(new HashMap());

    public final Map values;

    public DataBundle(Map values) {
        this.values = Collections.unmodifiableMap(new HashMap(values));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof DataBundle && values.equals(((DataBundle) other).values));
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data {" + values + "}";
    }
}
