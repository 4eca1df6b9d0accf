/*
 * Draws a switch thumb as a white anti-aliased 38x24dp pill with 12dp corners. The thumb's left
 * edge slides left by up to 8dp as the thumb travels along the track. Travel progress comes from
 * how far the drawable's bounds sit from the track's left edge. That distance, minus a
 * density-scaled 2dp, is divided by the track width minus a density-scaled 34dp and clamped to
 * 0..1.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.Switch;

import app.compat.CompatUtils;
import app.util3.AppUtils;

public final class ThumbDrawable extends Drawable {
    public final float density;
    public final Switch switchView;
    public final Paint paint;
    public final RectF trackRect;

    public ThumbDrawable(float density, Switch switchView) {
        super();
        this.density = density;
        this.switchView = switchView;
        Paint thumbPaint = new Paint(1);
        thumbPaint.setColor(-1);
        paint = thumbPaint;
        trackRect = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect trackBounds = switchView.getTrackDrawable().getBounds();
        // The floor of 1 keeps the division defined when the track is narrower than the reserved
        // width.
        int availableTrack = Math.max(1, trackBounds.width() - CompatUtils.roundScaled(density, 34));
        int thumbOffset = getBounds().left - trackBounds.left;
        float progress = AppUtils.clampFloat(
                (float) (thumbOffset - CompatUtils.roundScaled(density, 2)) / availableTrack,
                0.0f,
                1.0f
        );
        // If roundScaled yields 4 and 68 with a 128px track, an offset of 34 gives (34 - 4) / 60 =
        // 0.5. At density 2 that shifts the pill 8px left.
        float left = getBounds().left - (8.0f * density * progress);
        float top = getBounds().exactCenterY() - (12.0f * density);
        trackRect.set(left, top, left + (38.0f * density), top + (24.0f * density));
        canvas.drawRoundRect(trackRect, 12.0f * density, 12.0f * density, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the pill has transparent corners and the alpha
        // can vary.
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        return CompatUtils.roundScaled(density, 30);
    }

    @Override
    public final int getIntrinsicHeight() {
        return CompatUtils.roundScaled(density, 24);
    }
}
