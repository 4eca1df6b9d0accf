/*
 * Window insets listener that pads the view so its content clears the system bars and the
 * on-screen keyboard, then returns the insets unchanged.
 */
package app.core;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * 按系统栏和输入法的 insets 设置视图内边距。
 */
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
        Insets imeInsets = windowInsets.getInsets(WindowInsets.Type.ime());
        int bottom = imeInsets.bottom;
        int left = insets.left;
        int top = insets.top;
        int right = insets.right;
        // Bottom padding is the larger of the bar and keyboard insets, e.g. bar 48 and keyboard
        // 300 gives 300; with the keyboard hidden (0) it stays 48.
        bottom = Math.max(insets.bottom, bottom);
        view.setPadding(left, top, right, bottom);
        return windowInsets;
    }
}
