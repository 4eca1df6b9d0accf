/* Stand-in for kotlin.ranges.IntProgressionIterator (field c is hasNext); the other iterator names of the code extend it. */
package mb;

public class IntRangeIterator extends kotlin.collections.IntIterator {
    private final int step;
    private final int finalElement;
    private int next;
    /** hasNext, under the names the code reads */
    public boolean c;
    public boolean hasNext;
    public boolean hasMore;
    public boolean hasNextValue;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean more = step > 0 ? first <= last : first >= last;
        this.next = more ? first : last;
        setHasNext(more);
    }

    private void setHasNext(boolean value) {
        c = value;
        hasNext = value;
        hasMore = value;
        hasNextValue = value;
    }

    @Override
    public boolean hasNext() {
        return c;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!c) {
                throw new java.util.NoSuchElementException();
            }
            setHasNext(false);
        } else {
            next += step;
        }
        return value;
    }
}
