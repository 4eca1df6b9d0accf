/*
 * Shows a SwipeActionView hint in the overlay of the anchor's root view, placed against the
 * anchor. updateHint records the swipe state and description on each call. It only measures,
 * places and reattaches the hint when the host root or the down state changes.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import app.util3.AppUtils;

public final class SwipeHintOverlay {
    public final ViewGroup parent;
    public final View anchor;
    public final EditorCommand callbacks;
    public final SwipeActionView hintView;
    /**
     * Root view whose overlay currently holds the hint; null until the first placement.
     */
    public ViewGroup overlayHost;
    public boolean upSwipe;
    public boolean downSwipe;

    public SwipeHintOverlay(ViewGroup parent, View anchor, EditorCommand callbacks) {
        parent.getClass();
        this.parent = parent;
        this.anchor = anchor;
        this.callbacks = callbacks;
        Context context = anchor.getContext();
        this.hintView = new SwipeActionView(this, context);
    }

    public final int dpToPx(int dp) {
        return (int) (dp * anchor.getResources().getDisplayMetrics().density);
    }

    public final void updateHint(boolean up, boolean down) {
        ViewGroup parentView = parent;
        // Nothing is updated while either view is detached, the anchor is hidden, or the root has
        // no size, so the stored state stays as it was.
        if (!parentView.isAttachedToWindow() || !anchor.isAttachedToWindow() || !anchor.isShown()) return;

        View root = parentView.getRootView();
        ViewGroup rootView = (root instanceof ViewGroup) ? (ViewGroup) root : null;
        if (rootView == null) rootView = parentView;
        if (rootView.getWidth() <= 0 || rootView.getHeight() <= 0) return;

        upSwipe = up;
        // A change in up alone only redraws, because the frame depends only on down and the host.
        boolean overlayChanged = (overlayHost != rootView) || (downSwipe != down);
        downSwipe = down;

        String contentDesc;
        if (down) {
            contentDesc = "下滑撤回，松手恢复清空内容";
        } else if (up) {
            contentDesc = "上滑清空，松手清空";
        } else {
            contentDesc = "上滑清空";
        }
        hintView.setContentDescription(contentDesc);
        hintView.invalidate();

        if (!overlayChanged) return;

        int[] anchorLoc = new int[2];
        int[] parentLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        rootView.getLocationInWindow(parentLoc);

        int width = Math.min(dpToPx(104), rootView.getWidth());
        int height = Math.min(down ? dpToPx(48) : dpToPx(44), rootView.getHeight());
        // The hint's right edge lines up with the anchor's. At density 2 the width is 208 px, so
        // an anchor at x 500 that is 120 px wide gives 412, which goes to clampInt with 0 and root
        // width minus 208.
        int rawX = anchorLoc[0] - parentLoc[0] + anchor.getWidth() - width;
        int maxX = rootView.getWidth() - width;
        int x = AppUtils.clampInt(rawX, 0, maxX);
        int rawY = anchorLoc[1] - parentLoc[1];
        // When down is set, the hint sits 4 dp under the anchor; otherwise its top is 48 dp above
        // the anchor's top.
        int y = down ? rawY + anchor.getHeight() + dpToPx(4) : rawY - dpToPx(48);
        int maxY = rootView.getHeight() - height;
        y = AppUtils.clampInt(y, 0, maxY);

        hintView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        hintView.layout(x, y, x + width, y + height);

        // The hint is removed from the previous host before it is added to the new one.
        if (overlayHost != rootView) {
            if (overlayHost != null) {
                ViewGroupOverlay prevOverlay = overlayHost.getOverlay();
                if (prevOverlay != null) {
                    prevOverlay.remove(hintView);
                }
            }
            rootView.getOverlay().add(hintView);
            overlayHost = rootView;
        }
    }
}
