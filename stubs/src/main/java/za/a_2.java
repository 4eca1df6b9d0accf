/* Stand-in for kotlin.comparisons NaturalOrderComparator under a minified name: b is naturalOrder(). */
package za;

public final class a_2 {
    public static final java.util.Comparator b = kotlin.comparisons.ComparisonsKt.naturalOrder();

    private a_2() {
    }
}
