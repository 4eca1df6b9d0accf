/*
 * Draws a round check indicator inside the drawable's bounds, using coordinates laid out on a 24
 * by 24 grid and scaled to fit. When the state set lacks the checked state it strokes a ring in
 * `fillColor`. When checked, it fills the disc in `fillColor` and strokes a check mark over it in
 * `strokeColor`. Because the drawable is stateful, every state change triggers a redraw, and each
 * draw reads the checked flag again.
 */
package app.phrases.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import collections.ArrayUtils;

public final class CheckCircleDrawable extends Drawable {
    public final int fillColor;
    public final int strokeColor;
    public final int size;
    public final Paint paint;
    /**
     * Drawable-level alpha from 0 to 255; each draw multiplies it into the alpha of the color
     * being painted.
     */
    private int alpha = 255;

    public CheckCircleDrawable(int fillColor, int strokeColor, int size) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.size = size;
        this.paint = new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        // Saves the canvas so that the translate and scale below are undone by `restoreToCount` at
        // the end.
        int save = canvas.save();
        float left = (float)this.getBounds().left;
        float top = (float)this.getBounds().top;
        canvas.translate(left, top);
        // Bounds of 48 by 48 give `sx` = `sy` = 2, so the radius-9 circle draws at 18 px and the
        // 1.7 stroke at 3.4 px.
        float sx = (float)this.getBounds().width() / 24.0F;
        float sy = (float)this.getBounds().height() / 24.0F;
        canvas.scale(sx, sy);
        int[] stateSet = this.getState();
        stateSet.getClass();
        // 16842912 is android.R.attr.state_checked
        boolean checked = ArrayUtils.contains(16842912, stateSet);
        Paint paint = this.paint;
        int fillColor = this.fillColor;
        paint.setColor(fillColor);
        // Combines the two alphas, for example a color alpha of 200 with a drawable alpha of 128
        // gives 200*128/255 = 100 after integer division.
        paint.setAlpha(Color.alpha(fillColor) * this.alpha / 255);
        Paint.Style style = checked ? Paint.Style.FILL : Paint.Style.STROKE;
        paint.setStyle(style);
        paint.setStrokeWidth(1.7F);
        canvas.drawCircle(12.0F, 12.0F, 9.0F, paint);
        if (checked) {
            fillColor = this.strokeColor;
            paint.setColor(fillColor);
            paint.setAlpha(Color.alpha(fillColor) * this.alpha / 255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0F);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The check mark is a two-segment path, bottom-left to the low point to upper-right,
            // in grid units and inside the radius-9 circle.
            Path path = new Path();
            path.moveTo(7.5F, 12.0F);
            path.lineTo(10.5F, 15.0F);
            path.lineTo(16.5F, 8.5F);
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        stateSet.getClass();
        // Always returns `true` and invalidates, so `draw` runs again and picks up the new checked
        // state.
        this.invalidateSelf();
        return true;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        // `draw` recomputes the paint alpha from `this.alpha`, so the stored field is the value
        // that takes effect.
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }
}
