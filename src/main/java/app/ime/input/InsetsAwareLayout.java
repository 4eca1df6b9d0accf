/*
 * Root frame for the keyboard that pads its content away from the navigation bar, caption bar and
 * display cutouts, but only by the part of each inset the view actually overlaps on screen. Insets
 * arrive through onApplyWindowInsets and are cached. Padding is recomputed on layout and by tasks
 * posted after attach and after each insets change. onLayout also resizes the service's pending
 * panel to computePanelHeight when that panel is a child of the service's root layout.
 */
package app.ime.input;

import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.util3.AppUtils;
import dev.octopus.ime.service.OctopusInputMethodService;

public final class InsetsAwareLayout extends FrameLayout {
    /**
     * Most recent insets delivered to this view. When null, updatePadding falls back to
     * getRootWindowInsets.
     */
    public WindowInsets lastInsets;
    public final OctopusInputMethodService service;

    public InsetsAwareLayout(OctopusInputMethodService octopusInputMethodService, FrameLayout frameLayout) {
        super(octopusInputMethodService);
        this.service = octopusInputMethodService;
        int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
        setBackgroundColor(octopusInputMethodService.resolveTheme().backgroundColor);
        // The single child fills the width and wraps its height.
        addView(frameLayout, new FrameLayout.LayoutParams(-1, -2));
    }

    public final void updatePadding() {
        Rect rect;
        Rect bounds;
        // Until the view is attached and laid out, its size and screen position are not usable, so
        // no padding is computed.
        if (!isAttachedToWindow() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        WindowInsets windowInsets = this.lastInsets;
        if (windowInsets == null) {
            windowInsets = getRootWindowInsets();
        }
        if (windowInsets == null) {
            return;
        }
        OctopusInputMethodService octopusInputMethodService = this.service;
        WindowManager windowManager = (WindowManager) octopusInputMethodService.getSystemService(WindowManager.class);
        // API 30 and later use the typed insets API and maximum window metrics; older releases use
        // stable insets and the display's real size.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars() | WindowInsets.Type.captionBar() | WindowInsets.Type.displayCutout());
            insets.getClass();
            rect = new Rect(insets.left, insets.top, insets.right, insets.bottom);
            bounds = windowManager.getMaximumWindowMetrics().getBounds();
            bounds.getClass();
        } else {
            rect = new Rect(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            bounds = new Rect(0, 0, point.x, point.y);
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Each side's padding is how far the view reaches into that inset, clamped to 0..inset.
        // Example: screen left 0, left inset 48, view at x 20 gives 48-20=28.
        int paddingLeft = AppUtils.clampInt((bounds.left + rect.left) - location[0], 0, rect.left);
        // Example: screen right 1080 and right inset 48, with the view ending at 1080, gives 48; a
        // view ending at 1000 gives -32, clamped to 0.
        int paddingRight = AppUtils.clampInt(((location[0] + getWidth()) - bounds.right) + rect.right, 0, rect.right);
        int paddingBottom = AppUtils.clampInt(((location[1] + getHeight()) - bounds.bottom) + rect.bottom, 0, rect.bottom);
        // Space between the view's bottom edge and the screen bottom; a negative value counts as
        // 0.
        int gapBelow = (bounds.bottom - location[1]) - getHeight();
        int gapBelowClamped = gapBelow < 0 ? 0 : gapBelow;
        // 12dp of extra bottom space
        int extraBottom = Math.round(12 * getResources().getDisplayMetrics().density);
        // Example: at density 2.75, 12 dp rounds to 33 px. The max with 0 keeps the value
        // non-negative.
        int minExtraBottom = Math.max(extraBottom, 0);
        // With no bottom inset and the view flush with the screen bottom, at least the extra space
        // is reserved. Otherwise the overlap-based padding is used, floored at 0.
        int defaultBottom = rect.bottom <= 0 && gapBelowClamped <= 0
                ? Math.max(paddingBottom, minExtraBottom)
                : paddingBottom < 0 ? 0 : paddingBottom;
        // bottomClearance 1 adds the extra space on top of the overlap padding, 2 keeps the raw
        // overlap padding, and any other value uses the default computed above.
        int clearanceMode = octopusInputMethodService.bottomClearance;
        if (clearanceMode != 1) {
            if (clearanceMode != 2) {
                paddingBottom = defaultBottom;
            }
        } else {
            paddingBottom += Math.max(0, minExtraBottom);
        }
        // This runs from onLayout, so an early return when nothing changed avoids calling
        // setPadding again on every layout pass.
        if (getPaddingLeft() == paddingLeft && getPaddingRight() == paddingRight && getPaddingBottom() == paddingBottom) {
            return;
        }
        // Top padding is always 0; only left, right and bottom change.
        setPadding(paddingLeft, 0, paddingRight, paddingBottom);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        windowInsets.getClass();
        this.lastInsets = windowInsets;
        // The recompute is posted rather than run now, so it reads the view's position on a later
        // main-thread turn.
        post(new InsetsRefreshTask(this, 1));
        WindowInsets appliedInsets = super.onApplyWindowInsets(windowInsets);
        appliedInsets.getClass();
        return appliedInsets;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks the system to dispatch insets so lastInsets gets filled in.
        requestApplyInsets();
        post(new InsetsRefreshTask(this, 0));
    }

    @Override // android.widget.FrameLayout, android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePadding();
        OctopusInputMethodService octopusInputMethodService = this.service;
        ImeScope imeScope = octopusInputMethodService.pendingRequest;
        if (imeScope != null) {
            View view = imeScope.panelView;
            // Only a panel currently attached to the service's root layout is resized, and only
            // when its height differs from the computed one.
            if (view != null && view.getParent() == octopusInputMethodService.rootLayout) {
                int panelHeight = octopusInputMethodService.computePanelHeight(imeScope);
                if (view.getLayoutParams().height != panelHeight) {
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, panelHeight));
                }
            }
        }
    }
}
