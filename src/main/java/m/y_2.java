/* R8 outline helpers under the name the code calls: hashCode steps, toString building, adding a view with
   layout parameters, and a count of distinct values. */
package m;

import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 {
    private y_2() {
    }

    /** hash step with a string */
    public static int h(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** the number of distinct values (toSet().size) */
    public static int j(Iterable values) {
        return kotlin.collections.CollectionsKt.toSet(values).size();
    }

    /** adds child to parent with the layout size width x height and the layout weight */
    public static void m(int width, int height, float weight, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }

    /** adds child to parent with the layout size width x height */
    public static void o(int width, int height, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height));
    }

    public static StringBuilder t(StringBuilder builder, int first, String second, int third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }

    /** String.valueOf(value) */
    public static String y(Object value) {
        return String.valueOf(value);
    }
}
