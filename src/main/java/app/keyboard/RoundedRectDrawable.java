/*
 * Draws a filled rounded rectangle in one color. onBoundsChange rebuilds the path from the bounds
 * and radius, and draw paints that path with an anti-aliased paint, so nothing is drawn until
 * bounds are set. Alpha and color filter changes go to the same paint and each one triggers a
 * redraw.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.util.Digests;

/**
 * 圆角矩形 Drawable，仅支持填充模式（无描边）。
 */
public final class RoundedRectDrawable extends Drawable {

    // ── 字段 ──────────────────────────────────────────────────────────────────

    public final float radius;
    public final Paint paint;
    public final Path  path;

    // ── 构造 ──────────────────────────────────────────────────────────────────

    public RoundedRectDrawable(float radius, int color) {
        this.radius = radius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        path  = new Path();
    }

    // ── 绘制 ──────────────────────────────────────────────────────────────────

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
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
    @SuppressWarnings("deprecation")
    public final int getOpacity() {
        // Reported as translucent because the rounded corners leave corner pixels uncovered,
        // whatever the paint color.
        return PixelFormat.TRANSLUCENT;
    }

    /** 边界变化时重建圆角矩形路径 */
    @Override
    public final void onBoundsChange(Rect bounds) {
        // The same Path instance is handed to Digests.buildRoundedPath on every bounds change
        // instead of allocating a new one.
        Digests.buildRoundedPath(new RectF(bounds), radius, path);
    }
}
