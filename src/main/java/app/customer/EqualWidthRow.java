/*
 * Horizontal row, centred vertically, that shares space between a title view and the children
 * after the first. When the width is bounded, onMeasure caps each of those children at an equal
 * share of the width. The title view then gets whatever width their measured sizes and margins
 * leave.
 */
package app.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EqualWidthRow extends LinearLayout {
    public final CommerceView commerceView;
    public final TextView titleView;

    public EqualWidthRow(CommerceView commerceView, TextView textView, Context context) {
        super(context);
        this.commerceView = commerceView;
        this.titleView = textView;
        // 0 is LinearLayout's horizontal orientation and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Mode 0 is UNSPECIFIED. With no width bound the caps are skipped and only normal
        // measuring runs.
        if (View.MeasureSpec.getMode(i) != 0) {
            int size = View.MeasureSpec.getSize(i);
            int i3 = 0;
            for (int i4 = 1; i4 < getChildCount(); i4++) {
                ViewGroup.LayoutParams layoutParams = getChildAt(i4).getLayoutParams();
                i3 += ((LinearLayout.LayoutParams) layoutParams).leftMargin;
            }
            // Each share is the width minus dp(64) and the trailing children's left margins,
            // divided by their count. For example, width 400, dp(64) of 128, margins totalling 24
            // and two children give (400 - 128 - 24) / 2 = 124 each. The max calls keep the width
            // at least 0 and the divisor at least 1.
            int iConstrain = Math.max(0, (size - this.commerceView.styler.dp(64)) - i3) / Math.max(1, getChildCount() - 1);
            int childCount = getChildCount();
            int i5 = 0;
            for (int i6 = 1; i6 < childCount; i6++) {
                View childAt = getChildAt(i6);
                TextView textView = (TextView) childAt;
                textView.setMaxWidth(iConstrain);
                // Integer.MIN_VALUE is the AT_MOST mode, so a child may measure narrower than its
                // share.
                textView.measure(View.MeasureSpec.makeMeasureSpec(iConstrain, Integer.MIN_VALUE), i2);
                ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
                i5 += textView.getMeasuredWidth() + ((LinearLayout.LayoutParams) layoutParams2).leftMargin;
            }
            // The title's cap is the width left after the measured trailing widths and margins,
            // never below 0.
            this.titleView.setMaxWidth(Math.max(0, size - i5));
        }
        super.onMeasure(i, i2);
    }
}
