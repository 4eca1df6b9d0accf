/*
 * Paints a solid strip of one color along the bottom edge of its bounds, with the drawable's alpha
 * scaling the color's own alpha.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BottomBarDrawable extends Drawable {
    public final int barColor;
    public final int barHeight;
    public final Paint paint = new Paint();
    private int alpha = 255;

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.alpha = i;
        this.paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public BottomBarDrawable(int i, int i2) {
        this.barColor = i;
        this.barHeight = i2;
    }

    @Override
    public final void draw(Canvas canvas) {
        // A bar color of 0 draws nothing at all.
        if (this.barColor != 0) {
            this.paint.setColor(this.barColor);
            // The two alphas are multiplied, not replaced. For example, color alpha 128 with
            // drawable alpha 128 gives 128*128/255 = 64.
            this.paint.setAlpha(Color.alpha(this.barColor) * this.alpha / 255);
            // The strip spans the full width and the bottom barHeight pixels of the bounds.
            canvas.drawRect(getBounds().left, (float) (getBounds().bottom - this.barHeight), getBounds().right, getBounds().bottom, this.paint);
        }
    }
}
