/* Stand-in for a read-only set of ints (toSet() of an IntArray in the Kotlin library) under a renamed name. */
package collections;

public class IntSet {
    private final int[] values;

    public IntSet(int[] values) {
        this.values = values;
    }

    public boolean contains(int value) {
        return kotlin.collections.ArraysKt.contains(values, value);
    }
}
