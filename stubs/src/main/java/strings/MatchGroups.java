/* Stand-in for kotlin.collections.ReversedListReadOnly (asReversed()) under a renamed name: the list read back to front. */
package strings;

public class MatchGroups extends java.util.AbstractList {
    private final java.util.List source;

    public MatchGroups(java.util.List source) {
        this.source = source;
    }

    @Override
    public Object get(int index) {
        int size = source.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + (size - 1) + "].");
        }
        return source.get(size - 1 - index);
    }

    @Override
    public int size() {
        return source.size();
    }
}
