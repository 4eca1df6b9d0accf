/*
 * Scrolls a row of chips horizontally and, whenever its own size changes, gives every chip in
 * chipRow the same width derived from the new width.
 */
package app.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScaledChipScrollView extends HorizontalScrollView {
    public final LinearLayout chipRow;
    public final CustomerListView listView;

    public ScaledChipScrollView(LinearLayout linearLayout, CustomerListView customerListView, Context context) {
        super(context);
        this.chipRow = linearLayout;
        this.listView = customerListView;
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LinearLayout linearLayout = this.chipRow;
        int childCount = linearLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = linearLayout.getChildAt(index);
            ViewGroup.LayoutParams layoutParams = linearLayout.getChildAt(index).getLayoutParams();
            // Sizes each child so that about 3.1 of them fill the width.
            layoutParams.width = (int) ((w - this.listView.viewFactory.dp(4) * 2.1f) / 3.1f);
            childAt.setLayoutParams(layoutParams);
        }
    }
}
