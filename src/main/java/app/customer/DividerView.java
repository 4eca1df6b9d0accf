/*
 * Draws a dashed horizontal line across the full width of the view at its vertical middle, with
 * the colour and sizes taken from the CommerceView's styler.
 */
package app.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import app.keyboard.UiFactory;

public final class DividerView extends View {
    public final Paint paint;

    public DividerView(CommerceView commerceView, Context context) {
        super(context);
        Paint paint = new Paint();
        UiFactory uiFactory = commerceView.styler;
        paint.setColor(uiFactory.dividerColor);
        // The stroke is 1dp. Dashes and gaps are 3dp each, starting at phase 0, and the styler
        // converts all of them to pixels.
        paint.setStrokeWidth(uiFactory.dpToPxFloat(1.0f));
        paint.setPathEffect(new DashPathEffect(new float[]{uiFactory.dpToPxFloat(3.0f), uiFactory.dpToPxFloat(3.0f)}, 0.0f));
        this.paint = paint;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.paint);
    }
}
