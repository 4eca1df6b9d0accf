/*
 * Pre-draw hook for two kinds of frame: kind 0 refreshes the visible rows of a ColorStockGridView
 * in list mode, and any other kind asks a LookupImageView to try loading.
 */
package app.keyboard;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final FrameLayout target;

    public PreDrawDispatcher(FrameLayout frameLayout, int i) {
        this.kind = i;
        this.target = frameLayout;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                // The target must be the subclass that matches kind, or the cast throws
                // ClassCastException.
                ColorStockGridView qtyingRemarkState = (ColorStockGridView) this.target;
                if (qtyingRemarkState.useListView) {
                    qtyingRemarkState.updateVisibleRows();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            default:
                LookupImageView lazyLoadImageView = (LookupImageView) this.target;
                lazyLoadImageView.tryLoad();
                return true;
        }
    }
}
