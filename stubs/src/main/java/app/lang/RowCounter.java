/* Stand-in for kotlin.jvm.internal.Ref.IntRef under a renamed name (count). */
package app.lang;

public class RowCounter implements java.io.Serializable {
    public int count;

    public RowCounter() {
    }

    public RowCounter(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
