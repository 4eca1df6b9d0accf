/* Stand-in: kotlin.comparisons.ComparisonsKt.compareValues (adapter under the minified name). */
package ca;

public class d_2 {
}
