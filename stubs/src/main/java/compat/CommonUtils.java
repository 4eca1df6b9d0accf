/* Stand-in: kotlin.comparisons.ComparisonsKt.compareBy (requireNonEmpty of selectors) (adapter under the minified name). */
package compat;

public class CommonUtils {
}
