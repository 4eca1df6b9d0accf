/*
 * Draws a fixed vector icon into whatever bounds it is given, with every coordinate written on a
 * 24 by 24 design grid that draw maps onto those bounds. Two glyphs plus two corner brackets are
 * built as fresh Path objects on each draw and filled with one shared Paint. The compact flag
 * chooses between two layouts of the same parts, and enabled chooses one color in each layout.
 * setAlpha and setColorFilter only store state and invalidate, and draw reads that state on the
 * next pass.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import app.text.StringFormat;

/**
 * Fields are fixed at construction except alpha and the paint's filter, so a caller needing a
 * different layout or state makes a new instance.
 */
public final class StatusIconDrawable extends Drawable {
    /**
     * Chooses the layout in draw: true puts the colored glyph at lower right and a smaller glyph
     * at upper left; false enlarges the upper-left glyph and gives it the state color.
     */
    public final boolean compact;
    /**
     * Passed to ThemeColors in the compact layout and tested directly in the other one to pick the
     * upper-left glyph's color.
     */
    public final boolean enabled;
    /**
     * Reported as both intrinsic width and height, so the icon is always square at its natural
     * size; draw itself ignores it and uses the bounds.
     */
    public final int size;
    /**
     * One Paint shared by every path and every draw; its color is overwritten before each path, so
     * only its filter and flags carry over between calls.
     */
    public final Paint paint;
    /**
     * Starts fully opaque; draw checks it to decide between a plain save and an alpha layer.
     */
    private int alpha = 255;

    /**
     * Does no drawing or path building; all geometry is created lazily in draw.
     */
    public StatusIconDrawable(boolean compact, boolean enabled, int size) {
        this.compact = compact;
        this.enabled = enabled;
        this.size = size;
        // Built once with flag 1 and fill style so each path is filled, not stroked; the style is
        // never changed afterwards.
        Paint p = new Paint(1);
        p.setStyle(Paint.Style.FILL);
        this.paint = p;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Calling getClass throws NullPointerException at once for a null canvas, before any save
        // is pushed that would need restoring.
        canvas.getClass();
        // Below full alpha the whole icon is drawn into an offscreen layer and composited once at
        // that alpha, so overlapping paths do not double up; setColor on the paint resets its
        // alpha, so this layer is what makes the icon translucent.
        int save = alpha == 255 ? canvas.save() : canvas.saveLayerAlpha(null, alpha);
        // Translating before scaling keeps the offset in pixels; swapping the order would multiply
        // the bounds' left and top by the scale factor.
        canvas.translate(getBounds().left, getBounds().top);
        // Maps grid units to pixels per axis, so bounds 48 wide and 36 high give factors 2.0 and
        // 1.5, and grid point (2.25, 18) lands at (4.5, 27) past the top-left corner.
        canvas.scale(getBounds().width() / 24.0f, getBounds().height() / 24.0f);
        // Only its fallback field is read, and only in the compact layout.
        ThemeColors colors = new ThemeColors(enabled);
        if (compact) {
            paint.setColor(-4473925);
            Path path = new Path();
            path.moveTo(2.25f, 18.0f);
            path.lineTo(2.25f, 16.0f);
            path.lineTo(3.75f, 16.0f);
            path.lineTo(3.75f, 18.0f);
            path.cubicTo(3.75f, 19.2426f, 4.75736f, 20.25f, 6.0f, 20.25f);
            path.lineTo(8.0f, 20.25f);
            path.lineTo(8.0f, 21.75f);
            path.lineTo(6.0f, 21.75f);
            path.cubicTo(3.92893f, 21.75f, 2.25f, 20.0711f, 2.25f, 18.0f);
            path.close();
            // The bracket at lower left, spanning x 2.25 to 8 and y 16 to 21.75, is drawn
            // identically in both layouts.
            canvas.drawPath(path, paint);

            paint.setColor(-4473925);
            Path path2 = new Path();
            path2.moveTo(21.75f, 6.0f);
            path2.lineTo(21.75f, 8.0f);
            path2.lineTo(20.25f, 8.0f);
            path2.lineTo(20.25f, 6.0f);
            path2.cubicTo(20.25f, 4.75736f, 19.2426f, 3.75f, 18.0f, 3.75f);
            path2.lineTo(16.0f, 3.75f);
            path2.lineTo(16.0f, 2.25f);
            path2.lineTo(18.0f, 2.25f);
            path2.cubicTo(20.0711f, 2.25f, 21.75f, 3.92893f, 21.75f, 6.0f);
            path2.close();
            // The matching bracket at upper right mirrors the first through the grid's center at
            // (12, 12).
            canvas.drawPath(path2, paint);

            // The lower-right glyph is the only part whose color comes from ThemeColors rather
            // than a constant or the enabled flag.
            paint.setColor(colors.fallback);
            Path path3 = new Path();
            path3.moveTo(16.544f, 13.206f);
            path3.lineTo(18.028f, 13.206f);
            path3.lineTo(18.028f, 14.368f);
            path3.lineTo(21.948f, 14.368f);
            path3.lineTo(21.948f, 17.77f);
            path3.lineTo(23.558f, 17.77f);
            path3.lineTo(23.558f, 19.128f);
            path3.lineTo(18.84f, 19.128f);
            path3.cubicTo(19.596f, 20.234f, 21.22f, 21.116f, 23.698f, 21.788f);
            path3.lineTo(22.886f, 23.104f);
            path3.cubicTo(19.946f, 22.11f, 18.112f, 20.78f, 17.356f, 19.128f);
            path3.lineTo(17.328f, 19.128f);
            path3.cubicTo(17.076f, 19.674f, 16.768f, 20.164f, 16.418f, 20.598f);
            path3.cubicTo(15.466f, 21.676f, 13.926f, 22.502f, 11.798f, 23.09f);
            path3.lineTo(11.0f, 21.816f);
            path3.cubicTo(13.128f, 21.228f, 14.57f, 20.486f, 15.312f, 19.618f);
            path3.cubicTo(15.438f, 19.45f, 15.55f, 19.296f, 15.648f, 19.128f);
            path3.lineTo(11.014f, 19.128f);
            path3.lineTo(11.014f, 17.77f);
            path3.lineTo(12.596f, 17.77f);
            path3.lineTo(12.596f, 14.368f);
            // Each outer or inner contour is ended by this call with its last two corner points
            // before the next moveTo starts a new contour in the same path.
            StringFormat.lineToTwiceAndClose(path3, 16.544f, 14.368f, 16.544f, 13.206f);
            path3.moveTo(14.024f, 17.77f);
            path3.lineTo(16.236f, 17.77f);
            path3.cubicTo(16.404f, 17.196f, 16.502f, 16.58f, 16.544f, 15.936f);
            path3.lineTo(16.544f, 15.726f);
            StringFormat.lineToTwiceAndClose(path3, 14.024f, 15.726f, 14.024f, 17.77f);
            path3.moveTo(17.776f, 17.77f);
            path3.lineTo(20.52f, 17.77f);
            path3.lineTo(20.52f, 15.726f);
            path3.lineTo(18.028f, 15.726f);
            path3.lineTo(18.028f, 15.936f);
            path3.cubicTo(17.986f, 16.608f, 17.902f, 17.21f, 17.776f, 17.77f);
            path3.close();
            // A further contour in path3, the bar at y 10 to 13.6, so it is filled together with
            // the shapes above in one drawPath call.
            path3.moveTo(11.084f, 11.106f);
            path3.lineTo(14.178f, 11.106f);
            path3.lineTo(14.178f, 10.0f);
            path3.lineTo(15.662f, 10.0f);
            path3.lineTo(15.662f, 11.106f);
            path3.lineTo(18.91f, 11.106f);
            path3.lineTo(18.91f, 10.0f);
            path3.lineTo(20.394f, 10.0f);
            path3.lineTo(20.394f, 11.106f);
            path3.lineTo(23.488f, 11.106f);
            path3.lineTo(23.488f, 12.45f);
            path3.lineTo(20.394f, 12.45f);
            path3.lineTo(20.394f, 13.626f);
            path3.lineTo(18.91f, 13.626f);
            path3.lineTo(18.91f, 12.45f);
            path3.lineTo(15.662f, 12.45f);
            path3.lineTo(15.662f, 13.626f);
            path3.lineTo(14.178f, 13.626f);
            path3.lineTo(14.178f, 12.45f);
            StringFormat.lineToTwiceAndClose(path3, 11.084f, 12.45f, 11.084f, 11.106f);
            // All contours of path3 share one fill, so they always take the same color.
            canvas.drawPath(path3, paint);

            // In this layout the upper-left glyph fits within x 0 to 9.8 and y 0 to 11.3, which
            // keeps it clear of the lower-right glyph starting at x 11.
            paint.setColor(-4473925);
            Path path4 = new Path();
            path4.moveTo(4.248f, 0.0f);
            path4.lineTo(5.544f, 0.0f);
            path4.lineTo(5.544f, 2.052f);
            path4.lineTo(9.804f, 2.052f);
            path4.lineTo(9.804f, 7.908f);
            path4.lineTo(8.544f, 7.908f);
            path4.lineTo(8.544f, 7.248f);
            path4.lineTo(5.544f, 7.248f);
            path4.lineTo(5.544f, 11.256f);
            path4.lineTo(4.248f, 11.256f);
            path4.lineTo(4.248f, 7.248f);
            path4.lineTo(1.26f, 7.248f);
            path4.lineTo(1.26f, 7.908f);
            path4.lineTo(0.0f, 7.908f);
            path4.lineTo(0.0f, 2.052f);
            StringFormat.lineToTwiceAndClose(path4, 4.248f, 2.052f, 4.248f, 0.0f);
            path4.moveTo(1.26f, 6.024f);
            path4.lineTo(4.248f, 6.024f);
            path4.lineTo(4.248f, 3.276f);
            StringFormat.lineToTwiceAndClose(path4, 1.26f, 3.276f, 1.26f, 6.024f);
            path4.moveTo(5.544f, 6.024f);
            path4.lineTo(8.544f, 6.024f);
            path4.lineTo(8.544f, 3.276f);
            StringFormat.lineToTwiceAndClose(path4, 5.544f, 3.276f, 5.544f, 6.024f);
            canvas.drawPath(path4, paint);
        } else {
            paint.setColor(-4473925);
            Path path = new Path();
            path.moveTo(2.25f, 18.0f);
            path.lineTo(2.25f, 16.0f);
            path.lineTo(3.75f, 16.0f);
            path.lineTo(3.75f, 18.0f);
            path.cubicTo(3.75f, 19.2426f, 4.75736f, 20.25f, 6.0f, 20.25f);
            path.lineTo(8.0f, 20.25f);
            path.lineTo(8.0f, 21.75f);
            path.lineTo(6.0f, 21.75f);
            path.cubicTo(3.92893f, 21.75f, 2.25f, 20.0711f, 2.25f, 18.0f);
            path.close();
            canvas.drawPath(path, paint);

            paint.setColor(-4473925);
            Path path2 = new Path();
            path2.moveTo(21.75f, 6.0f);
            path2.lineTo(21.75f, 8.0f);
            path2.lineTo(20.25f, 8.0f);
            path2.lineTo(20.25f, 6.0f);
            path2.cubicTo(20.25f, 4.75736f, 19.2426f, 3.75f, 18.0f, 3.75f);
            path2.lineTo(16.0f, 3.75f);
            path2.lineTo(16.0f, 2.25f);
            path2.lineTo(18.0f, 2.25f);
            path2.cubicTo(20.0711f, 2.25f, 21.75f, 3.92893f, 21.75f, 6.0f);
            path2.close();
            canvas.drawPath(path2, paint);

            // Copied into a local only to pick the glyph color; the field itself is not changed.
            boolean active = enabled;
            paint.setColor(active ? -1 : -12303292);
            Path path3 = new Path();
            path3.moveTo(4.956f, 0.0f);
            path3.lineTo(6.468f, 0.0f);
            path3.lineTo(6.468f, 2.394f);
            path3.lineTo(11.438f, 2.394f);
            path3.lineTo(11.438f, 9.226f);
            path3.lineTo(9.968f, 9.226f);
            path3.lineTo(9.968f, 8.456f);
            path3.lineTo(6.468f, 8.456f);
            path3.lineTo(6.468f, 13.132f);
            path3.lineTo(4.956f, 13.132f);
            path3.lineTo(4.956f, 8.456f);
            path3.lineTo(1.47f, 8.456f);
            path3.lineTo(1.47f, 9.226f);
            path3.lineTo(0.0f, 9.226f);
            path3.lineTo(0.0f, 2.394f);
            StringFormat.lineToTwiceAndClose(path3, 4.956f, 2.394f, 4.956f, 0.0f);
            path3.moveTo(1.47f, 7.028f);
            path3.lineTo(4.956f, 7.028f);
            path3.lineTo(4.956f, 3.822f);
            StringFormat.lineToTwiceAndClose(path3, 1.47f, 3.822f, 1.47f, 7.028f);
            path3.moveTo(6.468f, 7.028f);
            path3.lineTo(9.968f, 7.028f);
            path3.lineTo(9.968f, 3.822f);
            StringFormat.lineToTwiceAndClose(path3, 6.468f, 3.822f, 6.468f, 7.028f);
            // This glyph uses the same outline as the compact one scaled up by about 1.17,
            // reaching x 11.4 and y 13.1.
            canvas.drawPath(path3, paint);

            // In this layout the lower-right glyph takes the fixed color and is smaller, its bar
            // starting at y 12 instead of 10.
            paint.setColor(-4473925);
            Path path4 = new Path();
            path4.moveTo(16.752f, 14.748f);
            path4.lineTo(18.024f, 14.748f);
            path4.lineTo(18.024f, 15.744f);
            path4.lineTo(21.384f, 15.744f);
            path4.lineTo(21.384f, 18.66f);
            path4.lineTo(22.764f, 18.66f);
            path4.lineTo(22.764f, 19.824f);
            path4.lineTo(18.72f, 19.824f);
            path4.cubicTo(19.368f, 20.772f, 20.76f, 21.528f, 22.884f, 22.104f);
            path4.lineTo(22.188f, 23.232f);
            path4.cubicTo(19.668f, 22.38f, 18.096f, 21.24f, 17.448f, 19.824f);
            path4.lineTo(17.424f, 19.824f);
            path4.cubicTo(17.208f, 20.292f, 16.944f, 20.712f, 16.644f, 21.084f);
            path4.cubicTo(15.828f, 22.008f, 14.508f, 22.716f, 12.684f, 23.22f);
            path4.lineTo(12.0f, 22.128f);
            path4.cubicTo(13.824f, 21.624f, 15.06f, 20.988f, 15.696f, 20.244f);
            path4.cubicTo(15.804f, 20.1f, 15.9f, 19.968f, 15.984f, 19.824f);
            path4.lineTo(12.012f, 19.824f);
            path4.lineTo(12.012f, 18.66f);
            path4.lineTo(13.368f, 18.66f);
            path4.lineTo(13.368f, 15.744f);
            StringFormat.lineToTwiceAndClose(path4, 16.752f, 15.744f, 16.752f, 14.748f);
            path4.moveTo(14.592f, 18.66f);
            path4.lineTo(16.488f, 18.66f);
            path4.cubicTo(16.632f, 18.168f, 16.716f, 17.64f, 16.752f, 17.088f);
            path4.lineTo(16.752f, 16.908f);
            StringFormat.lineToTwiceAndClose(path4, 14.592f, 16.908f, 14.592f, 18.66f);
            path4.moveTo(17.808f, 18.66f);
            path4.lineTo(20.16f, 18.66f);
            path4.lineTo(20.16f, 16.908f);
            path4.lineTo(18.024f, 16.908f);
            path4.lineTo(18.024f, 17.088f);
            path4.cubicTo(17.988f, 17.664f, 17.916f, 18.18f, 17.808f, 18.66f);
            path4.close();
            path4.moveTo(12.072f, 12.948f);
            path4.lineTo(14.724f, 12.948f);
            path4.lineTo(14.724f, 12.0f);
            path4.lineTo(15.996f, 12.0f);
            path4.lineTo(15.996f, 12.948f);
            path4.lineTo(18.78f, 12.948f);
            path4.lineTo(18.78f, 12.0f);
            path4.lineTo(20.052f, 12.0f);
            path4.lineTo(20.052f, 12.948f);
            path4.lineTo(22.704f, 12.948f);
            path4.lineTo(22.704f, 14.1f);
            path4.lineTo(20.052f, 14.1f);
            path4.lineTo(20.052f, 15.108f);
            path4.lineTo(18.78f, 15.108f);
            path4.lineTo(18.78f, 14.1f);
            path4.lineTo(15.996f, 14.1f);
            path4.lineTo(15.996f, 15.108f);
            path4.lineTo(14.724f, 15.108f);
            path4.lineTo(14.724f, 14.1f);
            StringFormat.lineToTwiceAndClose(path4, 12.072f, 14.1f, 12.072f, 12.948f);
            canvas.drawPath(path4, paint);
        }
        // Pops the save or composites the alpha layer and undoes translate and scale together, so
        // the caller's canvas is back in its prior state even when the layer was used.
        canvas.restoreToCount(save);
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // The filter stays on the shared paint across draws because the later setColor calls do
        // not clear it; passing null removes it.
        paint.setColorFilter(cf);
        invalidateSelf();
    }
}
