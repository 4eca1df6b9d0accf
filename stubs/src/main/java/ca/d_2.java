/* Stand-in: kotlin.comparisons.ComparisonsKt.compareValues under its minified name; it hands on to the stdlib. */
package ca;

public class d_2 {
    /** compareValues(a, b): null sorts first */
    public static int b(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
