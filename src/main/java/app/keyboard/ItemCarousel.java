/*
 * Shows a scrolling strip or grid of item thumbnails by wrapping a ThumbnailGrid in a vertical
 * ScrollView or a HorizontalScrollView, chosen by vertical. onMeasure records the viewport size.
 * onLayout posts a one-time DispatchTask once itemWidth and viewportHeight are positive. Scroll
 * offsets are turned into item indexes using a stride of the item size plus 4 dp.
 * updateVisibleItems reports the first visible index to selectionListener and calls
 * loadMoreListener once when the view nears the end of items.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.customer.CaseLambda;
import app.customer.ScrollListener;
import app.dalberel.ShareTask;
import app.util3.AppUtils;
import app.state.DispatchTask;

import java.util.ArrayList;

public final class ItemCarousel extends FrameLayout {
    public final int columns;
    public final CaseLambda selectionListener;
    public final ArrayList items;
    public final ShareTask loadMoreListener;
    public final FrameLayout scrollView;
    public final int itemSize = 66;
    public final float density = getResources().getDisplayMetrics().density;
    public final boolean vertical;
    public int viewportWidth;
    public int itemWidth;
    public int viewportHeight;
    public int itemHeight;
    /**
     * Set when more items are requested, and nothing in this class clears it, so
     * updateVisibleItems calls loadMoreListener at most once per carousel.
     */
    public boolean loadTriggered;
    /**
     * Keeps onLayout from posting its DispatchTask more than once.
     */
    public boolean layoutPosted;

    public ItemCarousel(Context context, ArrayList arrayList, boolean z, int i, CaseLambda caseRequest, ShareTask shareTask) {
        super(context);
        this.items = arrayList;
        this.vertical = z;
        this.columns = i;
        this.selectionListener = caseRequest;
        this.loadMoreListener = shareTask;
        ThumbnailGrid thumbnailGrid = new ThumbnailGrid(this, context);
        FrameLayout container;
        if (z) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.setFillViewport(true);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.addView(thumbnailGrid);
            container = scrollView;
        } else {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
            horizontalScrollView.setFillViewport(true);
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.addView(thumbnailGrid);
            container = horizontalScrollView;
        }
        this.scrollView = container;
        addView(this.scrollView, new FrameLayout.LayoutParams(-1, -1));
        setContentDescription(z ? "货品列表，纵向四列" : "货品列表，横向连续滚动");
        this.scrollView.setOnScrollChangeListener(new ScrollListener(this, 1));
    }

    /**
     * Rounds with Math.rint, which sends halves to the even neighbour: 4 dp at density 2.625 is
     * 10.5 and becomes 10 px.
     */
    public final int dpToPx(int i) {
        return (int) (float) Math.rint(i * this.density);
    }

    public final void updateVisibleItems() {
        // Does nothing until both item dimensions are positive, which also keeps the divisor below
        // above zero.
        if (this.itemWidth > 0 && this.itemHeight > 0) {
            View scrollView = this.scrollView;
            boolean z = this.vertical;
            int i = 0;
            // Vertical mode lays items out in rows of four
            if (z) {
                // Example: itemHeight 150 px at density 2 gives a stride of 158 px; scrollY 400
                // covers 2 full rows, so the first index is 8.
                i = ((scrollView.getScrollY() / (this.itemHeight + dpToPx(4))) * 4) + 0;
            } else {
                i = 0 + (scrollView.getScrollX() / (this.itemWidth + dpToPx(4)));
            }
            int i2 = 0;
            // Clamped to 0 through size minus 1; with no items the upper bound is held at 0, so
            // the listener receives 0.
            int min = AppUtils.clampInt(i, 0, Math.max(0, this.items.size() - 1));
            this.selectionListener.invoke(min);
            if (z) {
                // Estimates the index just past the last visible row or column; with the numbers
                // above and a height of 600, (400+600)/158 is 6, plus 1 gives 7 rows, which is
                // index 28.
                i2 = 0 + (((scrollView.getScrollY() + getHeight()) / (this.itemHeight + dpToPx(4))) + 1) * 4;
            } else {
                i2 = 0 + ((scrollView.getScrollX() + getWidth()) / (this.itemWidth + dpToPx(4))) + 1;
            }
            // More items are requested once that estimate comes within 4 of the end; for example,
            // index 28 triggers it when the list holds 32 or fewer items.
            if (!this.loadTriggered && !this.items.isEmpty() && i2 >= this.items.size() - 4) {
                this.loadTriggered = true;
                ShareTask loadMore = this.loadMoreListener;
                if (loadMore != null) {
                    loadMore.invoke();
                }
            }
        }
    }

    public final int getFirstVisibleIndex() {
        int i = 0;
        if (this.vertical) {
            // Uses the same first-index rule as updateVisibleItems, but Math.max(1, ...) keeps the
            // divisor above zero even before item sizes are known.
            i = 0 + (this.scrollView.getScrollY() / Math.max(1, this.itemHeight + dpToPx(4))) * 4;
        } else {
            i = 0 + (this.scrollView.getScrollX() / Math.max(1, this.itemWidth + dpToPx(4)));
        }
        return AppUtils.clampInt(i, 0, Math.max(0, this.items.size() - 1));
    }

    @Override // android.view.View
    public final void onLayout(boolean y, int i2, int i3, int i4, int i5) {
        super.onLayout(y, i2, i3, i4, i5);
        if (!this.layoutPosted && this.itemWidth > 0 && this.viewportHeight > 0) {
            this.layoutPosted = true;
            post(new DispatchTask(4, this));
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Stores the raw spec sizes before the children are measured, so viewportHeight is already
        // set when onLayout checks it.
        this.viewportWidth = View.MeasureSpec.getSize(i);
        this.viewportHeight = View.MeasureSpec.getSize(i2);
        super.onMeasure(i, i2);
    }
}
