/* Stand-in for kotlin.Triple under a renamed name whose components the code reads as label, key, icon: a wa.i_2. */
package app.tuples;

public class ErrorInfo extends wa.i_2 {
    /** first, second, third under the names this code reads */
    public final Object key;
    public final Object label;
    public final Object icon;

    public ErrorInfo(Object first, Object second, Object third) {
        super(first, second, third);
        this.label = first;
        this.key = second;
        this.icon = third;
    }
}
