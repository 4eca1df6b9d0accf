/* Stand-in: kotlin.comparisons.ComparisonsKt.compareValues (only the class so far: its members are not written yet). */
package ca;

public class d_2 {
}
