/* Stand-in: kotlin.comparisons.ComparisonsKt.compareBy (requireNonEmpty of selectors), handing on to the real library. */
package compat;

import java.util.Comparator;

public class CommonUtils {
    /** compareBy(selectors): compares by the first selector, then the next on a tie. */
    @SuppressWarnings("unchecked")
    public static Comparator requireNonEmpty(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }
}
