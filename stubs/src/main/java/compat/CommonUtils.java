/* Stand-in: kotlin.comparisons.ComparisonsKt.compareBy (requireNonEmpty of selectors) (only the class so far: its members are not written yet). */
package compat;

public class CommonUtils {
}
