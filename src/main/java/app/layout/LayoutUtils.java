package app.layout;

import android.view.View;
import android.widget.LinearLayout;

/** Adds a child to a LinearLayout with explicit size (and weight). */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void addWeighted(int width, int height, float weight, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }

    public static void addSized(int width, int height, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height));
    }
}
