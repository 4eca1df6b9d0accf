/*
 * Shrinks a TextView's font so its current text fits the available width each time the view is
 * laid out. The mode fixed at construction picks one of two policies. Mode 0 starts from 20sp,
 * scales down in proportion to the overflow with a floor at 60%, and leaves the size alone when it
 * is within half a pixel. Any other mode starts from 17sp and resizes the view passed to the
 * callback instead of the stored one. Both measure with a copy of the view's paint, so the live
 * paint changes only through the final setTextSize.
 */
package app.customer;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.util3.AppUtils;

public final class AutoSizeTextListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final TextView textView;

    public AutoSizeTextListener(TextView textView, int i) {
        this.mode = i;
        this.textView = textView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                TextView textView = this.textView;
                float applyDimension = TypedValue.applyDimension(2, 20.0f, textView.getResources().getDisplayMetrics());
                float f = 0.6f * applyDimension;
                // Width comes from the new bounds (right minus left) less the horizontal padding.
                // A zero or negative width, as happens before a real layout, skips resizing.
                int right = (i3 - i) - (textView.getPaddingRight() + textView.getPaddingLeft());
                if (right > 0) {
                    Paint paint = new Paint(textView.getPaint());
                    paint.setTextSize(applyDimension);
                    float measureText = paint.measureText(textView.getText().toString());
                    float f2 = right;
                    if (!(measureText <= f2)) {
                        // Example: 20sp is 60px and there is 400px of room for text measuring
                        // 500px. The size becomes 60*400/500 = 48px. The 36px floor wins only when
                        // the text is more than about 1.67 times too wide.
                        applyDimension = Math.max(f, (applyDimension * f2) / measureText);
                    }
                    // setTextSize causes another layout and another call here. Skipping changes
                    // under half a pixel keeps the listener from reapplying a size it has already
                    // set.
                    if (Math.abs(textView.getPaint().getTextSize() - applyDimension) > 0.5f) {
                        textView.setTextSize(0, applyDimension);
                        return;
                    }
                    return;
                }
                return;
            default:
                TextView textView2 = (TextView) view;
                float f3 = this.textView.getResources().getDisplayMetrics().scaledDensity * 17.0f;
                Paint paint2 = new Paint(textView2.getPaint());
                paint2.setTextSize(f3);
                // Both widths are floored at 1, so the ratio below never divides by zero. An empty
                // text keeps the full 17sp.
                int width = textView2.getWidth() - (textView2.getCompoundPaddingRight() + textView2.getCompoundPaddingLeft());
                float f4 = width;
                if (width < 1) {
                    f4 = 1.0f;
                }
                float measureText2 = paint2.measureText(textView2.getText().toString());
                if (measureText2 < 1.0f) {
                    measureText2 = 1.0f;
                }
                // The ratio is bounded between 0.5294118 and 1, so the size stays between about
                // 9sp (17 * 0.5294118) and 17sp. Unlike mode 0, it is applied on every layout.
                textView2.setTextSize(0, f3 * AppUtils.clampFloat(f4 / measureText2, 0.5294118f, 1.0f));
                return;
        }
    }
}
