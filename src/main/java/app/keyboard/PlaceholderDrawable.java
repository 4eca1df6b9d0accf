/*
 * Draws a placeholder tile. It fills the bounds with a background shade, then clips to a polygon
 * traced from the outline table, scaled to a figure centred in the bounds. It fills that shape
 * with the given color, or, when the color is zero, with a light fill crossed by dark stripes. The
 * phase picks the background shade and the figure size, and the stored alpha is reapplied after
 * every color change.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import app.bridge.DataUtils;

public final class PlaceholderDrawable extends Drawable {
    public final int color;
    public final Paint paint;
    public final int phase;
    private int alpha = 255;
    // Outline as x,y pairs in percent of the figure's width and height
    public final float[] outline = {36.0f, 8.0f, 44.0f, 11.0f, 50.0f, 30.0f, 56.0f, 11.0f, 64.0f, 8.0f, 84.0f, 18.0f, 96.0f, 60.0f, 83.0f, 65.0f, 74.0f, 38.0f, 74.0f, 92.0f, 26.0f, 92.0f, 26.0f, 38.0f, 17.0f, 65.0f, 4.0f, 60.0f, 16.0f, 18.0f};

    public PlaceholderDrawable(int i, int i2) {
        this.color = i;
        this.phase = i2;
        this.paint = new Paint(1);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        float f;
        Rect rect = getBounds();
        // A phase with remainder 2 picks the second background shade. Java's remainder keeps the
        // sign, so negative phases get the first shade.
        int i = this.phase % 3 == 2 ? -2566706 : -1185052;
        Paint paint = this.paint;
        paint.setColor(i);
        paint.setAlpha(this.alpha);
        canvas.drawRect(rect, paint);
        float width = rect.width();
        // At 1.5 times the width, the figure overflows the bounds and is trimmed by the bounds
        // clip below.
        if (this.phase % 3 == 1) {
            f = width * 1.5f;
        } else {
            f = width * 0.86f;
        }
        // The figure height is four thirds of its width. For example, bounds 100 wide at phase 0
        // give f = 86 and f5 ≈ 114.7.
        float f3 = 4.0f * f;
        float f5 = f3 / 3.0f;
        float f6 = rect.left + ((rect.width() - f) / 2.0f);
        float exactCenterY = rect.exactCenterY() - (f5 / 2.0f);
        Path path = new Path();
        float[] outline = this.outline;
        // The outline has 30 entries, so the last even index is 28, giving 15 points.
        int last = DataUtils.progressionLastElement(0, outline.length - 1, 2);
        for (int i2 = 0; i2 <= last; i2 += 2) {
            float f7 = f6 + ((outline[i2] * f) / 100.0f);
            float f8 = exactCenterY + ((outline[i2 + 1] * f5) / 100.0f);
            if (i2 == 0) {
                path.moveTo(f7, f8);
            } else {
                path.lineTo(f7, f8);
            }
        }
        path.close();
        int save = canvas.save();
        canvas.clipRect(rect);
        canvas.clipPath(path);
        int i3 = this.color;
        if (i3 == 0) {
            paint.setColor(-921882);
            paint.setAlpha(this.alpha);
            float bottom = exactCenterY + f5;
            canvas.drawRect(f6, exactCenterY, f6 + f, bottom, paint);
            paint.setColor(-13947082);
            paint.setAlpha(this.alpha);
            // Stripes repeat every 8% of the figure height and each is 3% tall.
            float f10 = f5 * 0.08f;
            while (exactCenterY < bottom) {
                canvas.drawRect(f6, exactCenterY, f6 + f, exactCenterY + (f5 * 0.03f), paint);
                exactCenterY += f10;
            }
        } else {
            paint.setColor(i3);
            // The color's own alpha is scaled by the drawable alpha. For example, 128 with alpha
            // 255 stays 128.
            paint.setAlpha(Color.alpha(i3) * this.alpha / 255);
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i) {
        this.alpha = i;
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // A value of -1 reports the drawable as opaque.
        return -1;
    }
}
