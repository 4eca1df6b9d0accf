/*
 * LinearLayout that caps the width of every text in its second child before each measure with a
 * bounded width, so long values are cut with an ellipsis at the end.
 */
package app.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TruncatingColumnLayout extends LinearLayout {
    @Override // android.widget.LinearLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when there are fewer than two children, or when the width mode is UNSPECIFIED
        // (0) and there is no width to take a share of. The second child must be a ViewGroup whose
        // children are all TextViews, or the casts throw. A width of 400 px gives a cap of 180 px.
        if (getChildCount() > 1 && View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
            // Limits each text in the second column to 45% of the available width.
            int i = (int) (float) Math.rint(View.MeasureSpec.getSize(widthMeasureSpec) * 0.45f);
            View childAt = getChildAt(1);

            ViewGroup value = (ViewGroup) childAt;
            int childCount = value.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt2 = value.getChildAt(i2);

                TextView value2 = (TextView) childAt2;
                value2.setMaxWidth(i);
                value2.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        // The caps are set before super.onMeasure, so this same pass already measures the texts
        // with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TruncatingColumnLayout(Context context) {
        super(context);
    }
}
