/*
 * Draws a flat garment silhouette scaled to the drawable's bounds. The constructor fixes a fill in
 * the style colour and a translucent dark outline. Each draw paints a light grey backdrop, builds
 * a fresh path from fractions of the bounds picked by variant, then fills and strokes it. Alpha
 * and colour filter changes reach only the fill paint.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A flat garment picture for the demo catalogue: variant 0 a T-shirt, 1 a dress, 2 trousers,
 * others a jacket, filled in the style colour on a light background.
 */
public final class GarmentDrawable extends Drawable {
    /**
     * Fill takes the style colour and also receives setAlpha and setColorFilter; outline strokes
     * the same path in translucent black and ignores both.
     */
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int color;
    public final int variant;

    public GarmentDrawable(int color, int variant) {
        this.color = color;
        this.variant = variant;
        fill.setColor(color);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.argb(90, 0, 0, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        canvas.drawColor(Color.rgb(244, 244, 246));
        // Stroke width follows the width with a floor of one pixel: 240 px wide gives 2, while 60
        // px wide gives 0.5, which is raised to 1.
        outline.setStrokeWidth(Math.max(1.0f, w / 120.0f));
        // A new path is built on every draw, so changed bounds take effect at once.
        Path path = new Path();
        float l = b.left;
        float t = b.top;
        // floorMod keeps negative variants in 0..3, so -1 lands on 3 and draws the jacket, like
        // any value past 2.
        switch (Math.floorMod(variant, 4)) {
            case 0:
                path.moveTo(l + w * 0.35f, t + h * 0.15f);
                path.lineTo(l + w * 0.15f, t + h * 0.28f);
                path.lineTo(l + w * 0.22f, t + h * 0.42f);
                path.lineTo(l + w * 0.3f, t + h * 0.38f);
                path.lineTo(l + w * 0.3f, t + h * 0.85f);
                path.lineTo(l + w * 0.7f, t + h * 0.85f);
                path.lineTo(l + w * 0.7f, t + h * 0.38f);
                path.lineTo(l + w * 0.78f, t + h * 0.42f);
                path.lineTo(l + w * 0.85f, t + h * 0.28f);
                path.lineTo(l + w * 0.65f, t + h * 0.15f);
                // The curve closes the neckline, dipping toward the centre and back to the
                // starting shoulder point.
                path.quadTo(l + w * 0.5f, t + h * 0.25f, l + w * 0.35f, t + h * 0.15f);
                break;
            case 1:
                path.moveTo(l + w * 0.4f, t + h * 0.12f);
                path.lineTo(l + w * 0.6f, t + h * 0.12f);
                path.lineTo(l + w * 0.64f, t + h * 0.4f);
                path.lineTo(l + w * 0.8f, t + h * 0.88f);
                path.lineTo(l + w * 0.2f, t + h * 0.88f);
                path.lineTo(l + w * 0.36f, t + h * 0.4f);
                break;
            case 2:
                path.moveTo(l + w * 0.3f, t + h * 0.12f);
                path.lineTo(l + w * 0.7f, t + h * 0.12f);
                path.lineTo(l + w * 0.74f, t + h * 0.88f);
                path.lineTo(l + w * 0.54f, t + h * 0.88f);
                // The point at half width and 0.4 height is the crotch between the two legs.
                path.lineTo(l + w * 0.5f, t + h * 0.4f);
                path.lineTo(l + w * 0.46f, t + h * 0.88f);
                path.lineTo(l + w * 0.26f, t + h * 0.88f);
                break;
            default:
                path.moveTo(l + w * 0.38f, t + h * 0.12f);
                path.lineTo(l + w * 0.14f, t + h * 0.24f);
                path.lineTo(l + w * 0.12f, t + h * 0.8f);
                path.lineTo(l + w * 0.26f, t + h * 0.8f);
                path.lineTo(l + w * 0.28f, t + h * 0.88f);
                path.lineTo(l + w * 0.72f, t + h * 0.88f);
                path.lineTo(l + w * 0.74f, t + h * 0.8f);
                path.lineTo(l + w * 0.88f, t + h * 0.8f);
                path.lineTo(l + w * 0.86f, t + h * 0.24f);
                path.lineTo(l + w * 0.62f, t + h * 0.12f);
                // The last point forms the collar notch; close below draws the line back to the
                // first shoulder point.
                path.lineTo(l + w * 0.5f, t + h * 0.3f);
                break;
        }
        path.close();
        canvas.drawPath(path, fill);
        canvas.drawPath(path, outline);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported opaque because draw paints the solid backdrop before the garment.
        return PixelFormat.OPAQUE;
    }
}
