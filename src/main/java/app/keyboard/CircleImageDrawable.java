/*
 * Draws an image clipped to a circle that fills the bounds, with a thin ring at the edge. When
 * selected, the ring is grey and a faint black overlay covers the image; otherwise the ring is
 * white. With no image given, a downsampled brand logo from resources is used instead. Alpha
 * changes apply to the image, the ring and the overlay together.
 */
package app.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralvevia.bazhuayu.R;

public final class CircleImageDrawable extends Drawable {

    public final Drawable image;

    public final Paint strokePaint;
    public final Paint shadowPaint;

    public final boolean selected;

    public CircleImageDrawable(Resources res, boolean selected, Drawable image) {
        this.selected = selected;
        // With inSampleSize 8 the logo is decoded at one eighth of its width and height, so a
        // 512-pixel-wide resource becomes 64 pixels wide.
        if (image == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            Bitmap decodeResource = BitmapFactory.decodeResource(res, R.drawable.octopus_toolbar_brand_logo, options);
            image = new BitmapDrawable(res, decodeResource);
        }
        this.image = image;

        Paint strokePaint = new Paint(1);
        strokePaint.setColor(selected ? 0xFF666666 : 0XFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Setting the stroke width to the display density gives a 1dp ring, which is 3 pixels on a
        // density-3.0 screen.
        strokePaint.setStrokeWidth(res.getDisplayMetrics().density);
        this.strokePaint = strokePaint;

        Paint shadowPaint = new Paint(1);
        shadowPaint.setColor(Color.BLACK);
        // An alpha of 31 out of 255 is about 12% black, the same share that setAlpha applies to
        // the overlay.
        shadowPaint.setAlpha(selected ? 31 : 0);
        this.shadowPaint = shadowPaint;
    }

    public final void draw(Canvas canvas) {
        // getClass() throws NullPointerException on a null canvas before anything is drawn.
        canvas.getClass();
        RectF bounds = new RectF(getBounds());
        // Saving before clipping lets restore() remove the oval clip, so later drawing on the same
        // canvas is unaffected.
        canvas.save();

        Path path = new Path();
        path.addOval(bounds, Path.Direction.CW);
        canvas.clipPath(path);

        image.setBounds(getBounds());
        image.draw(canvas);
        if (selected) canvas.drawOval(bounds, shadowPaint);
        // Insetting by half the stroke width keeps the whole ring inside the clip. With width 3
        // the oval shrinks 1.5 pixels per side; without this, the outer half of the stroke would
        // be cut off.
        bounds.inset(strokePaint.getStrokeWidth() / 2, strokePaint.getStrokeWidth() / 2);
        canvas.drawOval(bounds, strokePaint);
        canvas.restore();
    }

    public final int getIntrinsicHeight() {
        return image.getIntrinsicHeight();
    }

    public final int getIntrinsicWidth() {
        return image.getIntrinsicWidth();
    }

    public final int getOpacity() {
        // The result is reported as translucent because the corners outside the circle stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public final void setAlpha(int alpha) {
        image.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        // When selected, the overlay scales with the given alpha: 255 gives (int) 30.6 = 30, and
        // 128 gives 15. When not selected, the overlay stays at 0.
        shadowPaint.setAlpha(selected ? (int) (0.12f * alpha) : 0);
        invalidateSelf();
    }

    public final void setColorFilter(ColorFilter cf) {
        // Only the image is filtered; the ring and the overlay keep their colours.
        image.setColorFilter(cf);
        invalidateSelf();
    }
}
