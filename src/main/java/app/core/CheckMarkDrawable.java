/*
 * Draws a chevron-shaped stroke: a three-point open path laid out in a fixed 24x24 design space
 * and stretched to the drawable's bounds. Constructor flags choose the stroke width, a vertical
 * inset and whether the tall or short form is used, and the flipped flag mirrors the shape
 * horizontally. Alpha and colour filter are applied to the one Paint that draw uses.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public final class CheckMarkDrawable extends Drawable {
    public final boolean flipped;
    public final boolean closed;
    public final float cornerRadius;
    public final Paint paint;

    /**
     * Flag bits: 4 clear selects the tall form (closed), 8 set widens the stroke from 2.0 to 2.4,
     * and 16 set lowers the inset from 5.5 to 5.0. For example, flags 24 gives closed, width 2.4
     * and inset 5.0.
     */
    public CheckMarkDrawable(int color, int flags, boolean flipped) {
        boolean closed = (flags & 4) == 0;
        float strokeWidth = (flags & 8) != 0 ? 2.4f : 2.0f;
        float inset = (flags & 16) != 0 ? 5.0f : 5.5f;
        this.flipped = flipped;
        this.closed = closed;
        // The inset is stored as cornerRadius, but draw uses it only as the top and bottom y
        // offset of the short form.
        this.cornerRadius = inset;
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint = paint;
    }

    public final void draw(Canvas canvas) {
        canvas.getClass();
        canvas.save();
        // Translating to the bounds origin and then scaling by width/24 and height/24 lets the
        // path use fixed 0..24 coordinates; for example, 48x48 bounds scale by 2. save and restore
        // keep this transform off the caller's canvas.
        canvas.translate((float)getBounds().left, (float)getBounds().top);
        canvas.scale(getBounds().width() / 24.0f, getBounds().height() / 24.0f);
        final boolean closed = this.closed;
        final boolean flipped = this.flipped;
        final float x1;
        // The tall form spans x 5..19 and y 3..21, and the short form spans x 9..16 with y from
        // inset to 24 - inset, for example 5.5..18.5. Flipping maps x to 24 - x in both forms, so
        // 9 and 16 become 15 and 8.
        if (closed) {
            if (flipped) {
                x1 = 19.0f;
            }
            else {
                x1 = 5.0f;
            }
        }
        else if (flipped) {
            x1 = 15.0f;
        }
        else {
            x1 = 9.0f;
        }
        final float x2;
        if (closed) {
            if (flipped) {
                x2 = 5.0f;
            }
            else {
                x2 = 19.0f;
            }
        }
        else if (flipped) {
            x2 = 8.0f;
        }
        else {
            x2 = 16.0f;
        }
        final Path path = new Path();
        final float cornerRadius = this.cornerRadius;
        // The path runs from (x1, top) to the tip (x2, 12) and back to (x1, bottom), so the tip
        // always sits at mid-height.
        path.moveTo(x1, (float)(closed ? 3 : cornerRadius));
        path.lineTo(x2, 12.0f);
        path.lineTo(x1, (float)(closed ? 21.0f : (24.0f - cornerRadius)));
        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    public final int getOpacity() {
        return -3;
    }

    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
