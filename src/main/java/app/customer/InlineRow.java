package app.customer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One horizontal line of the customer header: the leading text (the phone number) gives way to
 * the children after it (dot, balance kind and amount), which keep their full width.
 */
public final class InlineRow extends LinearLayout {
    public final TextView leadingView;

    public InlineRow(TextView leadingView, Context context) {
        super(context);
        this.leadingView = leadingView;
        // 0 is HORIZONTAL and 16 is CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is nothing to share out.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int used = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == this.leadingView || child.getVisibility() == 8) {
                    continue;
                }
                child.measure(View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE), heightMeasureSpec);
                used += child.getMeasuredWidth() + ((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin;
            }
            this.leadingView.setMaxWidth(Math.max(0, size - used));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
