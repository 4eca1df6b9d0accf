/* Stand-in: ImmutableCollection.Builder.expandedCapacity (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.guava;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GrowthPolicy {
    private GrowthPolicy() {
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
