/*
 * Single-line text view that, on every measure pass, resets its text to the maximum size and then
 * shrinks it to fit the space it is given. A first shrink scales by the tighter of the width and
 * height ratios. A loop of at most four more passes then cuts the size further while the laid-out
 * text is still taller than the available height.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.TypedValue;
import android.widget.TextView;

import app.state.Logger2;

public final class AutoSizeTextView extends TextView {
    /**
     * Ceiling in sp. onMeasure restarts from it on each pass, so text that gets shorter can grow
     * back.
     */
    public final float maxTextSize;

    public AutoSizeTextView(Context context, float maxSp) {
        super(context);
        maxTextSize = maxSp;
        setIncludeFontPadding(false);
        setSingleLine(true);
        setGravity(16);
        setPadding(0, 0, 0, 0);
        setLineSpacing(0f, 1f);
    }

    // Shrinks the text so that it fits the measured width and height.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float textWidth = getPaint().measureText(getText().toString());
        // Example: a 40 px line with 60 px of room gives 1.5, and 200 px of text with 150 px of
        // width gives 0.75. The smaller value, 0.75, wins, so a 40 px size becomes 30 px. An
        // UNSPECIFIED mode or a zero measurement gives 1, which means no shrink on that axis.
        float scaleHeight = (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && lineHeight > 0f) ? (availableHeight / lineHeight) : 1f;
        float scaleWidth = (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && textWidth > 0f) ? (availableWidth / textWidth) : 1f;
        float scale = Math.min(1f, Math.min(scaleHeight, scaleWidth));
        if (scale < 0.1f) {
            scale = 0.1f;
        }
        if (scale < 1.0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * scale);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int attempts = 0;
        while (availableHeight > 0) {
            Layout layout = getLayout();
            if ((layout != null ? layout.getHeight() : 0) <= availableHeight || attempts >= 4) {
                break;
            }
            attempts++;
            Layout currentLayout = getLayout();
            if (currentLayout == null) {
                Logger2.error("Required value was null.");
                break;
            }
            int currentHeight = currentLayout.getHeight();
            // The loop only gets here when the layout is taller than a positive availableHeight,
            // so currentHeight is above zero. A 50 px layout with 40 px of room at a 30 px size
            // gives 24; another 0.5 is taken off, never going below 1 px.
            float shrinkTo = getTextSize() * availableHeight / currentHeight;
            float adjusted = shrinkTo - 0.5f;
            if (adjusted < 1.0f) {
                adjusted = 1.0f;
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, adjusted);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
