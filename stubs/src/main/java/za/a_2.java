/* Stand-in: kotlin.comparisons.NaturalOrderComparator (b = INSTANCE) (adapter under the minified name). */
package za;

public class a_2 {
}
