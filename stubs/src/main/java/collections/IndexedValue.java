/* Stand-in for kotlin.collections.IndexedValue under a renamed name. */
package collections;

/**
 * Public fields replace Kotlin's getters, componentN functions and copy.
 */
public class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexedValue && index == ((IndexedValue) other).index && kotlin.jvm.internal.Intrinsics.areEqual(value, ((IndexedValue) other).value);
    }

    @Override
    public int hashCode() {
        return index * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ')';
    }
}
