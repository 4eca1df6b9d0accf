/* Stand-in for kotlin.Triple under a renamed name whose components the code reads as key, label, icon: a wa.i_2. */
package app.tuples;

public class ErrorInfo extends wa.i_2 {
    /** first, second, third under the names this code reads */
    public final Object key;
    public final Object label;
    public final Object icon;

    public ErrorInfo(Object first, Object second, Object third) {
        super(first, second, third);
        this.key = first;
        this.label = second;
        this.icon = third;
    }
}
