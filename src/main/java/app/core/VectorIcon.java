/*
 * Draws small stroked line icons as an Android Drawable, picking the shape from the variant and
 * checked values fixed at construction. The constructor sets up one paint, and draw maps the
 * current bounds onto a fixed design grid with translate and scale before stroking paths with that
 * paint. setAlpha and setColorFilter change the same paint and invalidate, so the next draw shows
 * the change.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.text.StringFormat;

public final class VectorIcon extends Drawable {
  /**
   * One paint is shared by every branch of draw, and it is changed in place by setAlpha and
   * setColorFilter, so those settings carry over to all later draws.
   */
  public final Paint paint;
  public final boolean checked;
  /**
   * Values 0 and 1 have their own branches in each method, and any other value falls to the
   * default branch.
   */
  public final int variant;

  public VectorIcon(int color, int variant, boolean checked) {
    this.variant = variant;
    this.checked = checked;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the diagonal and curved strokes.
    this.paint =
        new Paint(1);
    paint.setColor(color);
    // The stroke width is in grid units, because draw scales the canvas before stroking. For
    // example, variant 0 in 32x48 bounds scales by 2, so a width of 2.0 renders about 4 pixels
    // wide.
    paint.setStyle(Paint.Style.STROKE);
    // Variant 1 is drawn with a thinner stroke than the others.
    paint.setStrokeWidth(variant == 1 ? (float) 1.6 : (float) 2.0);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
  }

  @Override
  public void draw(Canvas canvas) {
    switch (variant) {
    case 0: {
      // Check mark or chevron on a 16x24 grid.
      int save = canvas.save();
      canvas.translate(getBounds().left, getBounds().top);
      // Each axis is scaled on its own, so bounds with a different aspect ratio stretch the shape.
      canvas.scale(getBounds().width() / 16f, getBounds().height() / 24f);
      final Path path = new Path();
      if (checked) {
        path.moveTo((float) 2.0, (float) 12.0);
        path.lineTo((float) 6.0, (float) 16.0);
        path.lineTo((float) 14.0, (float) 7.0);
      } else {
        path.moveTo((float) 5.0, (float) 7.0);
        path.lineTo((float) 10.0, (float) 12.0);
        path.lineTo((float) 5.0, (float) 17.0);
      }
      canvas.drawPath(path, paint);
      canvas.restoreToCount(save);
      return;
    }
    case 1: {
      // Inset 24x24 icon: download into a box, or an edit pencil over a box.
      int save = canvas.save();
      canvas.translate(getBounds().left, getBounds().top);
      // Shifting by a sixteenth of each side and scaling by 0.875 centres the grid with equal
      // margins. For 32x32 bounds the shift is 2 px and the 24 units span 28 px, which leaves 2 px
      // on each side.
      canvas.translate(getBounds().width() / 16f, getBounds().height() / 16f);
      canvas.scale(
          getBounds().width() * 0.875f / 24f,
          getBounds().height() * 0.875f / 24f);
      if (checked) {
        // The arrow shaft and head come first. Then a separate subpath draws the box, whose top
        // stays open between x 8 and 16 so the arrow can enter.
        final Path path = StringFormat.linePath((float) 12.0, (float) 3.0, (float) 12.0, (float) 15.0);
        path.moveTo((float) 8.0, (float) 11.0);
        path.lineTo((float) 12.0, (float) 15.0);
        path.lineTo((float) 16.0, (float) 11.0);
        path.moveTo((float) 8.0, (float) 7.0);
        path.lineTo((float) 6.0, (float) 7.0);
        path.quadTo((float) 4.0, (float) 7.0, (float) 4.0, (float) 9.0);
        path.lineTo((float) 4.0, (float) 19.0);
        path.quadTo((float) 4.0, (float) 21.0, (float) 6.0, (float) 21.0);
        path.lineTo((float) 18.0, (float) 21.0);
        path.quadTo((float) 20.0, (float) 21.0, (float) 20.0, (float) 19.0);
        path.lineTo((float) 20.0, (float) 9.0);
        path.quadTo((float) 20.0, (float) 7.0, (float) 18.0, (float) 7.0);
        path.lineTo((float) 16.0, (float) 7.0);
        canvas.drawPath(path, paint);
      } else {
        final Path path = StringFormat.linePath((float) 11.0, (float) 5.0, (float) 6.0, (float) 5.0);
        path.quadTo((float) 4.0, (float) 5.0, (float) 4.0, (float) 7.0);
        path.lineTo((float) 4.0, (float) 19.0);
        path.quadTo((float) 4.0, (float) 21.0, (float) 6.0, (float) 21.0);
        path.lineTo((float) 18.0, (float) 21.0);
        path.quadTo((float) 20.0, (float) 21.0, (float) 20.0, (float) 19.0);
        path.lineTo((float) 20.0, (float) 13.0);
        // This moveTo starts a new subpath, so the pencil is not joined to the box outline.
        path.moveTo((float) 10.0, (float) 14.0);
        path.lineTo((float) 11.0, (float) 10.0);
        path.lineTo((float) 18.0, (float) 3.0);
        StringFormat.appendLines(path, (float) 21.0, (float) 6.0, (float) 14.0, (float) 13.0);
        path.moveTo((float) 17.0, (float) 4.0);
        path.lineTo((float) 20.0, (float) 7.0);
        canvas.drawPath(path, paint);
      }
      canvas.restoreToCount(save);
      return;
    }
    default: {
      // Plus sign or check mark on a 24x24 grid.
      canvas.save();
      canvas.translate(getBounds().left, getBounds().top);
      canvas.scale(getBounds().width() / 24f, getBounds().height() / 24f);
      // When checked, two crossing lines draw the plus; otherwise a two-segment path draws the
      // check.
      if (checked) {
        canvas.drawLine((float) 5.5, (float) 12.0, (float) 18.5, (float) 12.0, paint);
        canvas.drawLine((float) 12.0, (float) 5.5, (float) 12.0, (float) 18.5, paint);
      } else {
        final Path path = StringFormat.linePath((float) 6.0, (float) 12.0, (float) 10.0, (float) 17.0);
        path.lineTo((float) 18.0, (float) 6.0);
        canvas.drawPath(path, paint);
      }
      canvas.restore();
    }
    }
  }

  @Override
  public void setAlpha(int alpha) {
    switch (variant) {
    case 0: {
      // invalidateSelf requests a redraw so the new alpha appears, and every branch does the same.
      paint.setAlpha(alpha);
      invalidateSelf();
      return;
    }
    case 1: {
      paint.setAlpha(alpha);
      invalidateSelf();
      return;
    }
    default: {
      paint.setAlpha(alpha);
      invalidateSelf();
    }
    }
  }

  @Override
  public void setColorFilter(ColorFilter filter) {
    switch (variant) {
    case 0: {
      // The filter is applied to the shared paint, so it affects every later stroke until it is
      // replaced.
      paint.setColorFilter(filter);
      invalidateSelf();
      return;
    }
    case 1: {
      paint.setColorFilter(filter);
      invalidateSelf();
      return;
    }
    default: {
      paint.setColorFilter(filter);
      invalidateSelf();
    }
    }
  }

  @Override
  public int getOpacity() {
    // The result is translucent in every branch, since stroked outlines leave most of the bounds
    // transparent.
    switch (variant) {
    case 0: {
      return PixelFormat.TRANSLUCENT;
    }
    case 1: {
      return PixelFormat.TRANSLUCENT;
    }
    default: {
      return PixelFormat.TRANSLUCENT;
    }
    }
  }
}
