/*
 * Loading placeholder that fills its bounds with a rounded rectangle and, while visible with a
 * callback attached and animations enabled, sweeps a soft gradient band across it. Each such draw
 * schedules run about 16 ms later and run invalidates, so drawing keeps the animation going until
 * a condition fails or the drawable is hidden. onBoundsChange rebuilds the gradient for the new
 * width, and draw shifts it with a translation matrix based on time since creation.
 */
package app.keyboard;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

public final class ShimmerDrawable extends Drawable implements Runnable {
    /**
     * Drawable alpha, 0 to 255, applied on top of the base color's own alpha.
     */
    public int alpha;
    public final Paint paint;
    public final RectF bounds = new RectF();

    public final Matrix matrix = new Matrix();

    /**
     * Time origin for the sweep phase.
     */
    public final long startTime = SystemClock.uptimeMillis();

    /**
     * Null until bounds are set, and again whenever the width leaves no band.
     */
    public LinearGradient gradient;
    public final int color;
    public final float cornerRadius;
    public final boolean dark;

    public ShimmerDrawable(int color, boolean dark, float cornerRadius) {
        this.color = color;
        this.dark = dark;
        this.cornerRadius = cornerRadius;
        this.paint = new Paint(1);
        this.alpha = 255;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setColor(this.color);
        // E.g. a base color alpha of 128 and a drawable alpha of 128 give 128 * 128 / 255,
        // truncated to 64.
        paint.setAlpha(Color.alpha(this.color) * this.alpha / 255);
        RectF rectF = this.bounds;
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (isVisible() && getCallback() != null) {
            // ValueAnimator.areAnimatorsEnabled exists from API 26, so older devices always
            // animate; a zero width skips the sweep.
            if ((Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled()) && getBounds().width() != 0) {
                // The highlight sweeps across the bounds once every 1400 ms.
                float progress = ((SystemClock.uptimeMillis() - this.startTime) % 1400) / 1400.0f;
                float bandWidth = getBounds().width() * 0.6f;
                float startX = getBounds().left - bandWidth;
                // The band starts fully left of the bounds and travels the width plus two band
                // widths per cycle; e.g. width 100 gives band 60, start at left minus 60, and at
                // progress 0.5 an offset of 110.
                float travel = (getBounds().width() + (bandWidth * 2)) * progress;
                Matrix matrix = this.matrix;
                matrix.setTranslate(startX + travel, 0.0f);
                LinearGradient linearGradient = this.gradient;
                if (linearGradient != null) {
                    linearGradient.setLocalMatrix(matrix);
                }
                paint.setShader(this.gradient);
                paint.setAlpha(this.alpha);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                paint.setShader(null);
                // Rescheduling happens only in this branch, so the loop stops once the drawable is
                // hidden, loses its callback, has zero width or animators are off.
                scheduleSelf(this, SystemClock.uptimeMillis() + 16);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // PixelFormat.TRANSLUCENT
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        this.bounds.set(rect);
        LinearGradient linearGradient = null;
        float bandWidth = rect.width() * 0.6f;
        // Zero-width bounds leave gradient null, which draw tolerates by skipping the matrix
        // update.
        if (bandWidth > 0.0f) {
            // The gradient spans one band width and is clamped, so outside it the end colors
            // apply; dark picks the middle color.
            linearGradient = new LinearGradient(0.0f, 0.0f, bandWidth, 0.0f, new int[]{16777215, this.dark ? 620756991 : 1006632959, 16777215}, (float[]) null, Shader.TileMode.CLAMP);
        }
        this.gradient = linearGradient;
    }

    @Override
    public final void run() {
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // Hiding cancels the pending frame; after showing again, the loop resumes only when the
        // next draw schedules it.
        if (!visible) {
            unscheduleSelf(this);
        }
        return super.setVisible(visible, restart);
    }
}
