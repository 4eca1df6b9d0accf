/*
 * Lays out the views of an ItemCarousel either as a four-column grid (vertical) or as one
 * horizontal row. Measuring computes the item size from the carousel's viewport and writes
 * itemWidth and itemHeight back into the shared carousel. Layout then places each view from those
 * values, so measure must run before layout.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

/**
 * The children are the carousel's items added once at construction; measure and layout iterate
 * itemCarousel.items, so that list must keep matching the children.
 */
public final class ThumbnailGrid extends ViewGroup {
    public final ItemCarousel state;

    public ThumbnailGrid(ItemCarousel itemCarousel, Context context) {
        super(context);
        this.state = itemCarousel;
        Iterator it = itemCarousel.items.iterator();
        while (it.hasNext()) {
            addView((View) it.next());
        }
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        ItemCarousel itemCarousel = this.state;
        boolean z2 = itemCarousel.vertical;
        Iterator it = itemCarousel.items.iterator();
        int i5 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i6 = i5 + 1;
            // The index is checked for int overflow; a negative index goes to xa.l_2.W() and then
            // throws.
            if (i5 >= 0) {
                View view = (View) next;
                int i7 = itemCarousel.itemWidth;
                // Vertical: column i%4 and row i/4, each step being the cell plus a 4dp gap.
                // Example with 1px per dp and itemWidth 97: item 5 sits at x=101, and y is one row
                // down. Horizontal: one row at x = i·(itemWidth+4dp), with y always 0.
                int dpToPx = z2 ? (itemCarousel.dpToPx(4) + i7) * (i5 % 4) : (itemCarousel.dpToPx(4) + i7) * i5;
                int dpToPx2 = z2 ? (itemCarousel.dpToPx(4) + itemCarousel.itemHeight) * (i5 / 4) : 0;
                view.layout(dpToPx, dpToPx2, itemCarousel.itemWidth + dpToPx, itemCarousel.itemHeight + dpToPx2);
                i5 = i6;
            } else {
                xa.l_2.W();
                throw null;
            }
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        ItemCarousel itemCarousel = this.state;
        int i3 = itemCarousel.itemSize;
        List list = itemCarousel.items;
        boolean z = itemCarousel.vertical;
        // Vertical mode fits 4 columns with 3 gaps of 4dp. Example: viewportWidth 400px at 1px per
        // dp gives (400−12)/4 = 97; the result is clamped to at least 1.
        if (z) {
            int dpToPx = itemCarousel.dpToPx(4) * 3;
            int i4 = (itemCarousel.viewportWidth - dpToPx) / 4;
            itemCarousel.itemWidth = i4 >= 1 ? i4 : 1;
        } else {
            // Horizontal mode uses the viewport height minus the itemSize strip, clamped to at
            // least 1 and capped at 100dp.
            int dpToPx2 = itemCarousel.dpToPx(100);
            int dpToPx3 = itemCarousel.viewportHeight - itemCarousel.dpToPx(i3);
            itemCarousel.itemWidth = Math.min(dpToPx2, dpToPx3 >= 1 ? dpToPx3 : 1);
        }
        // Each cell is itemSize dp taller than it is wide.
        itemCarousel.itemHeight = itemCarousel.dpToPx(i3) + itemCarousel.itemWidth;
        Iterator it = list.iterator();
        // Every child is measured with exact specs (1073741824 is MeasureSpec.EXACTLY), so
        // children cannot choose their own size.
        while (it.hasNext()) {
            ((View) it.next()).measure(View.MeasureSpec.makeMeasureSpec(itemCarousel.itemWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(itemCarousel.itemHeight, 1073741824));
        }
        // Horizontal width is n cells plus n−1 gaps; with no items this is −4dp, which the clamp
        // below lifts to the viewport width.
        int i5 = z ? itemCarousel.viewportWidth : ((itemCarousel.dpToPx(4) + itemCarousel.itemWidth) * list.size()) - itemCarousel.dpToPx(4);
        int i6 = itemCarousel.viewportWidth;
        if (i5 < i6) {
            i5 = i6;
        }
        if (z) {
            // (n+3)/4 is the row count rounded up. Example: 5 items → 2 rows, height
            // 2·(itemHeight+4dp) − 4dp, at least viewportHeight.
            int size = ((list.size() + 3) / 4) * (itemCarousel.dpToPx(4) + itemCarousel.itemHeight);
            int dpToPx4 = size - itemCarousel.dpToPx(4);
            // The incoming height spec i2 is ignored; the height always comes from the carousel.
            i2 = itemCarousel.viewportHeight;
            if (dpToPx4 >= i2) {
                i2 = dpToPx4;
            }
        } else {
            i2 = itemCarousel.viewportHeight;
        }
        setMeasuredDimension(i5, i2);
    }
}
