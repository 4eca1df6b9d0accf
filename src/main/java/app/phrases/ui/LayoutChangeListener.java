/*
 * Reacts to a view's layout change in one of two ways chosen by kind. Kind 0 re-centres the
 * VectorIcon held in host by adjusting the view's horizontal padding. Any other kind asks the
 * CustomerSearchView's search panel, if present, to scroll its input into view within the scroll
 * view.
 */
package app.phrases.ui;

import android.view.View;

import app.core.VectorIcon;
import app.keyboard.CustomerSearchView;
import app.keyboard.OrderDetailView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object host;

    public LayoutChangeListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override 
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        switch (kind) {
            case 0 -> {
                Object obj0 = this.host;
                // Center the icon horizontally by equal side padding
                int leftPadding = (right - left - ((VectorIcon) obj0).getBounds().width()) / 2;
                // Clamped at zero when the icon is wider than the view; for a 100-pixel-wide view
                // and a 40-pixel icon, the padding is 30 on each side.
                if (leftPadding < 0) {
                    leftPadding = 0;
                }
                // Skips setPadding when both sides already match, which also zeroes the top and
                // bottom padding when it does run.
                if (view.getPaddingLeft() != leftPadding || view.getPaddingRight() != leftPadding) {
                    view.setPadding(leftPadding, 0, leftPadding, 0);
                }
                return;
            }
                
            default -> {
                CustomerSearchView obj = (CustomerSearchView) this.host;
                OrderDetailView panel = obj.searchPanel;
                if (panel != null) {
                    panel.scrollToInput(obj.scrollView);
                }
                return;
            }
        }
        
    }

}
