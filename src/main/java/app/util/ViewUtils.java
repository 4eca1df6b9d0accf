package app.util;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashSet;

/**
 * View and list helpers of the commerce panels: the number of distinct values in a list, and adding a
 * text view to a row with a layout weight (handed on to app.bridge.PluginUtils.addWeightedView, the
 * same helper under its fuller name).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int distinctCount(Collection<?> values) {
        return new HashSet<>(values).size();
    }

    public static void addWeightedView(int width, int height, float weight, LinearLayout row, TextView view) {
        app.bridge.PluginUtils.addWeightedView(width, height, weight, row, view);
    }
}
