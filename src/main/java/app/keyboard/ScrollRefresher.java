/*
 * Scroll listener that refreshes a ColorStockGridView's visible rows on each scroll change, but
 * only in list mode and while the view is attached to a window.
 */
package app.keyboard;

import android.view.ViewTreeObserver;

public final class ScrollRefresher implements ViewTreeObserver.OnScrollChangedListener {
    public final ColorStockGridView view;

    public ScrollRefresher(ColorStockGridView qtyingRemarkState) {
        this.view = qtyingRemarkState;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ColorStockGridView qtyingRemarkState = this.view;
        if (qtyingRemarkState.useListView && qtyingRemarkState.isAttachedToWindow()) {
            qtyingRemarkState.updateVisibleRows();
        }
    }
}
