/*
 * Draws small line-art icons onto a Canvas, either a shape chosen by an IconType's ordinal or a
 * shape chosen by a string name. Both constructors build one anti-aliased Paint that every draw
 * call and both static helpers share and mutate. Style, stroke width, text size and text alignment
 * can therefore carry over from one shape to the next, so each branch sets what it needs first and
 * restores what it changes. draw() maps the bounds onto a 24x24 grid and picks a branch by
 * variant. For unknown ordinals it draws nothing, and for unknown names it draws a star.
 */
package icons;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.keyboard.IconType;

import org.jetbrains.annotations.NotNull;

import lists.ListHelper;
import paths.PathBuilder;

public final class IconDrawable extends Drawable {
  // 0 draws an IconType, 1 draws an icon looked up by name
  public int variant;
  /**
   * Shared by every branch of draw and by drawStroke and drawCenteredText, which switch its style;
   * setAlpha and setColorFilter also change it in place.
   */
  public final Paint paint;
  public final int size;
  /**
   * Holds an IconType when variant is 0 and a String otherwise; draw casts it to match.
   */
  public final Object source;

  /**
   * Uses a stroke width of 1.7 grid units, which draw scales with the bounds.
   */
  public IconDrawable(@NotNull IconType type, int color, int sizeDp) {
    this(type, color, sizeDp, 1.7F);
  }

  /**
   * The paint starts in STROKE style with round caps and joins, so zero-length lines drawn by draw
   * appear as round dots.
   */
  public IconDrawable(@NotNull IconType type, int color, int sizeDp, float strokeWidth) {
    super();
    this.variant = 0;
    this.source = type;
    this.size = sizeDp;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    Paint paint = new Paint(1);
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint = paint;
  }

  /**
   * Sets no paint style here, so the Paint stays at its default FILL until a draw branch or helper
   * changes it; the stroke width is fixed at 1.5.
   */
  public IconDrawable(String name, int color, int sizeDp) {
    super();
    this.variant = 1;
    this.source = name;
    this.size = sizeDp;
    // Same anti-aliased paint setup as the IconType constructor, but with a thinner 1.5 stroke.
    Paint paint = new Paint(1);
    paint.setColor(color);
    paint.setStrokeWidth(1.5F);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint = paint;
  }

  /**
   * Takes the drawable's shared paint and works only through it.
   */
  public static final void drawStroke(IconDrawable drawable, Canvas canvas, float startX, float startY, float stopX, float stopY) {
    Paint paint = drawable.paint;
    // Forced back to STROKE because an earlier drawCenteredText or filled shape may have left the
    // shared paint in FILL.
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawLine(startX, startY, stopX, stopY, paint);
  }

  // Draws text centred horizontally and vertically on (x, y).
  public static final void drawCenteredText(IconDrawable drawable, Canvas canvas, String text, float x, float y, float textSize) {
    // Text size and CENTER alignment stay on the shared paint after this returns.
    Paint paint = drawable.paint;
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(textSize);
    paint.setTextAlign(Paint.Align.CENTER);
    float ascent = paint.ascent();
    // ascent is negative and descent is positive, so the baseline is moved down by half their sum.
    // For example, ascent -5 and descent 1 give y - (-4)/2 = y + 2, which centres the glyph box on
    // y.
    canvas.drawText(text, x, y - (paint.descent() + ascent) / 2, paint);
  }

  @Override
  public void draw(@NotNull Canvas canvas) {
    // Icons are drawn on a 24x24 grid scaled to the bounds.
    int save = canvas.save();
    // Moving to the bounds' corner first means the scale below is applied from that corner rather
    // than from the canvas origin.
    canvas.translate(this.getBounds().left, this.getBounds().top);
    // With 48x48 bounds the factor is 2, so grid point 12 lands at 24 px and a 1.7 stroke is drawn
    // 3.4 px wide. Non-square bounds stretch the icon unevenly.
    canvas.scale(this.getBounds().width() / 24.0F, this.getBounds().height() / 24.0F);
    Paint paint = this.paint;
    // Variant 0 uses the IconType drawings; any other value takes the name-based branch.
    switch (this.variant) {
      case 0:
        // Ordinals without a case, such as 28 and above, fall to default and draw nothing, but the
        // canvas is still restored.
        switch (((IconType) this.source).ordinal()) {
          case 0:
            // A circle with a line running out from its lower right, both drawn as outlines.
            canvas.drawCircle(10.5F, 10.5F, 7.0F, paint);
            canvas.drawLine(16.0F, 16.0F, 21.0F, 21.0F, paint);
            break;
          case 1: {
            Path path = PathBuilder.line(5.0F, 14.0F, 5.0F, 10.0F);
            path.cubicTo(5.0F, 1.0F, 19.0F, 1.0F, 19.0F, 10.0F);
            path.lineTo(19.0F, 14.0F);
            canvas.drawPath(path, paint);
            canvas.drawCircle(9.0F, 10.0F, 0.4F, paint);
            canvas.drawCircle(15.0F, 10.0F, 0.4F, paint);
            Path left = new Path();
            left.moveTo(5.0F, 13.0F);
            left.cubicTo(1.0F, 14.0F, 2.0F, 21.0F, 5.0F, 19.0F);
            left.cubicTo(8.0F, 16.0F, 6.0F, 14.0F, 8.0F, 15.0F);
            left.cubicTo(10.0F, 17.0F, 7.0F, 23.0F, 11.0F, 21.0F);
            canvas.drawPath(left, paint);
            Path right = new Path();
            right.moveTo(19.0F, 13.0F);
            right.cubicTo(23.0F, 14.0F, 22.0F, 21.0F, 19.0F, 19.0F);
            right.cubicTo(16.0F, 16.0F, 18.0F, 14.0F, 16.0F, 15.0F);
            right.cubicTo(14.0F, 17.0F, 17.0F, 23.0F, 13.0F, 21.0F);
            canvas.drawPath(right, paint);
            break;
          }
          case 2: {
            canvas.drawCircle(12.0F, 12.0F, 9.0F, paint);
            canvas.drawCircle(8.5F, 9.5F, 0.35F, paint);
            canvas.drawCircle(15.5F, 9.5F, 0.35F, paint);
            Path path = new Path();
            path.moveTo(8.0F, 14.0F);
            path.quadTo(12.0F, 18.0F, 16.0F, 14.0F);
            canvas.drawPath(path, paint);
            break;
          }
          // Ordinals 3 and 21 share the same drawing, as do 18 and 27 further down.
          case 3:
          case 21:
            canvas.drawRoundRect(new RectF(5.0F, 5.0F, 19.0F, 22.0F), 2.0F, 2.0F, paint);
            canvas.drawRoundRect(new RectF(8.0F, 2.0F, 16.0F, 6.0F), 1.5F, 1.5F, paint);
            break;
          case 4: {
            canvas.drawRoundRect(new RectF(8.0F, 2.0F, 16.0F, 15.0F), 4.0F, 4.0F, paint);
            Path path = new Path();
            path.moveTo(5.0F, 11.0F);
            path.lineTo(5.0F, 12.0F);
            path.cubicTo(5.0F, 22.0F, 19.0F, 22.0F, 19.0F, 12.0F);
            path.lineTo(19.0F, 11.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(12.0F, 19.0F, 12.0F, 22.0F, paint);
            canvas.drawLine(8.0F, 22.0F, 16.0F, 22.0F, paint);
            break;
          }
          case 5:
            canvas.drawRoundRect(new RectF(2.0F, 5.0F, 22.0F, 20.0F), 2.0F, 2.0F, paint);
            // Two rows by four columns, giving eight dots, each a 0.3-long line that the round cap
            // turns into a dot.
            for (Number row : ListHelper.listOf(new Float[]{9.0F, 12.0F})) {
              float y = row.floatValue();
              for (Number column : ListHelper.listOf(new Float[]{6.0F, 10.0F, 14.0F, 18.0F})) {
                float x = column.floatValue();
                canvas.drawLine(x, y, x + 0.3F, y, paint);
              }
            }
            canvas.drawLine(7.0F, 16.0F, 17.0F, 16.0F, paint);
            break;
          case 6:
            // FILL is set only for the nine squares and put back to STROKE afterwards, so later
            // icons on this paint still draw as outlines.
            paint.setStyle(Paint.Style.FILL);
            for (int row = 0; row < 3; row++) {
              for (int column = 0; column < 3; column++) {
                float left = column * 7.0F + 3.0F;
                float top = row * 7.0F + 3.0F;
                canvas.drawRoundRect(new RectF(left, top, left + 4.0F, top + 4.0F), 0.8F, 0.8F, paint);
              }
            }
            paint.setStyle(Paint.Style.STROKE);
            break;
          case 7: {
            Path path = PathBuilder.line(9.0F, 5.0F, 21.0F, 5.0F);
            path.lineTo(21.0F, 19.0F);
            PathBuilder.lineThrough(path, 9.0F, 19.0F, 2.0F, 12.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(11.0F, 9.0F, 17.0F, 15.0F, paint);
            canvas.drawLine(17.0F, 9.0F, 11.0F, 15.0F, paint);
            break;
          }
          case 8: {
            // An outline with a peak at (12,4) and a stem down to y = 21; case 9 draws the same
            // shape raised by 2 units with a base line underneath.
            Path path = PathBuilder.line(4.0F, 12.0F, 12.0F, 4.0F);
            path.lineTo(20.0F, 12.0F);
            path.lineTo(15.0F, 12.0F);
            path.lineTo(15.0F, 21.0F);
            PathBuilder.lineThrough(path, 9.0F, 21.0F, 9.0F, 12.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 9: {
            Path path = PathBuilder.line(4.0F, 10.0F, 12.0F, 2.0F);
            path.lineTo(20.0F, 10.0F);
            path.lineTo(15.0F, 10.0F);
            path.lineTo(15.0F, 17.0F);
            PathBuilder.lineThrough(path, 9.0F, 17.0F, 9.0F, 10.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(7.0F, 22.0F, 17.0F, 22.0F, paint);
            break;
          }
          case 10:
            canvas.drawCircle(12.0F, 12.0F, 9.0F, paint);
            canvas.drawOval(new RectF(8.0F, 3.0F, 16.0F, 21.0F), paint);
            canvas.drawLine(3.0F, 12.0F, 21.0F, 12.0F, paint);
            break;
          case 11: {
            // Cases 11 to 14 draw the same chevron pointing down, up, left and right; the middle
            // point is the tip.
            Path path = PathBuilder.line(6.0F, 9.0F, 12.0F, 15.0F);
            path.lineTo(18.0F, 9.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 12: {
            Path path = PathBuilder.line(6.0F, 15.0F, 12.0F, 9.0F);
            path.lineTo(18.0F, 15.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 13: {
            Path path = PathBuilder.line(15.0F, 5.0F, 8.0F, 12.0F);
            path.lineTo(15.0F, 19.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 14: {
            Path path = PathBuilder.line(9.0F, 5.0F, 16.0F, 12.0F);
            path.lineTo(9.0F, 19.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 15:
            canvas.drawLine(6.0F, 6.0F, 18.0F, 18.0F, paint);
            canvas.drawLine(18.0F, 6.0F, 6.0F, 18.0F, paint);
            // The two corners with diagonals point outward here and inward in case 17.
            break;
          case 16: {
            Path path = PathBuilder.line(14.0F, 4.0F, 20.0F, 4.0F);
            path.lineTo(20.0F, 10.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(20.0F, 4.0F, 13.0F, 11.0F, paint);
            Path corner = PathBuilder.line(10.0F, 20.0F, 4.0F, 20.0F);
            corner.lineTo(4.0F, 14.0F);
            canvas.drawPath(corner, paint);
            canvas.drawLine(4.0F, 20.0F, 11.0F, 13.0F, paint);
            break;
          }
          case 17: {
            Path path = PathBuilder.line(9.0F, 3.0F, 9.0F, 9.0F);
            path.lineTo(3.0F, 9.0F);
            canvas.drawPath(path, paint);
            Path corner = new Path();
            corner.moveTo(15.0F, 21.0F);
            corner.lineTo(15.0F, 15.0F);
            corner.lineTo(21.0F, 15.0F);
            canvas.drawPath(corner, paint);
            canvas.drawLine(3.0F, 3.0F, 9.0F, 9.0F, paint);
            canvas.drawLine(21.0F, 21.0F, 15.0F, 15.0F, paint);
            break;
          }
          // A rounded frame with a small circle and a bent line inside it.
          case 18:
          case 27: {
            canvas.drawRoundRect(new RectF(3.0F, 4.0F, 21.0F, 20.0F), 2.0F, 2.0F, paint);
            canvas.drawCircle(8.5F, 9.5F, 1.5F, paint);
            Path path = new Path();
            path.moveTo(21.0F, 16.0F);
            path.lineTo(16.0F, 11.0F);
            path.lineTo(5.0F, 20.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 19: {
            canvas.drawCircle(12.0F, 8.0F, 4.0F, paint);
            Path path = new Path();
            path.moveTo(4.0F, 21.0F);
            path.cubicTo(5.0F, 16.5F, 8.0F, 14.5F, 12.0F, 14.5F);
            path.cubicTo(16.0F, 14.5F, 19.0F, 16.5F, 20.0F, 21.0F);
            canvas.drawPath(path, paint);
            break;
          }
          case 20: {
            Path path = PathBuilder.line(4.0F, 5.0F, 20.0F, 5.0F);
            path.lineTo(20.0F, 16.0F);
            PathBuilder.lineThrough(path, 9.0F, 16.0F, 4.0F, 20.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(8.0F, 9.0F, 16.0F, 9.0F, paint);
            canvas.drawLine(8.0F, 12.5F, 13.0F, 12.5F, paint);
            break;
          }
          case 22: {
            canvas.drawCircle(12.0F, 12.0F, 3.0F, paint);
            // Outline of the gear as x, y pairs
            float[] points = {19.4F, 13.5F, 21.0F, 14.7F, 19.0F, 18.1F, 17.1F, 17.4F, 15.4F, 18.4F,
                    15.1F, 20.4F, 8.9F, 20.4F, 8.6F, 18.4F, 6.9F, 17.4F, 5.0F, 18.1F, 3.0F, 14.7F,
                    4.6F, 13.5F, 4.6F, 10.5F, 3.0F, 9.3F, 5.0F, 5.9F, 6.9F, 6.6F, 8.6F, 5.6F, 8.9F,
                    3.6F, 15.1F, 3.6F, 15.4F, 5.6F, 17.1F, 6.6F, 19.0F, 5.9F, 21.0F, 9.3F, 19.4F,
                    10.5F};
            Path path = new Path();
            path.moveTo(points[0], points[1]);
            // The array holds 48 floats, which is 24 points. Point 0 is the moveTo, and this loop
            // adds lineTo for points 1 to 23, so the bound 48 must follow the array length.
            for (int i = 2; i < 48; i += 2) {
              path.lineTo(points[i], points[i + 1]);
            }
            // close() adds the last edge, from point 23 back to point 0.
            path.close();
            canvas.drawPath(path, paint);
            break;
          }
          case 23:
            canvas.drawCircle(6.0F, 7.0F, 2.5F, paint);
            canvas.drawLine(12.0F, 7.0F, 20.0F, 7.0F, paint);
            canvas.drawLine(4.0F, 17.0F, 12.0F, 17.0F, paint);
            canvas.drawCircle(18.0F, 17.0F, 2.5F, paint);
            break;
          case 24: {
            canvas.drawRoundRect(new RectF(3.0F, 4.0F, 21.0F, 14.0F), 2.0F, 2.0F, paint);
            for (Number column : ListHelper.listOf(new Float[]{7.0F, 11.0F, 15.0F})) {
              float x = column.floatValue();
              canvas.drawLine(x, 8.0F, x + 0.3F, 8.0F, paint);
            }
            canvas.drawLine(8.0F, 11.0F, 16.0F, 11.0F, paint);
            Path path = PathBuilder.line(9.0F, 17.5F, 12.0F, 20.0F);
            path.lineTo(15.0F, 17.5F);
            canvas.drawPath(path, paint);
            break;
          }
          case 25:
            paint.setStyle(Paint.Style.FILL);
            for (Number column : ListHelper.listOf(new Float[]{6.0F, 12.0F, 18.0F})) {
              canvas.drawCircle(column.floatValue(), 12.0F, 1.6F, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            break;
          case 26: {
            Path path = PathBuilder.line(3.0F, 9.0F, 21.0F, 3.0F);
            PathBuilder.lineThrough(path, 15.0F, 21.0F, 10.0F, 14.0F);
            canvas.drawPath(path, paint);
            canvas.drawLine(10.0F, 14.0F, 21.0F, 3.0F, paint);
            break;
          }
          default:
            break;
        }
        // Undoes the translate and scale, so the caller's canvas returns to the state it had
        // before draw.
        canvas.restoreToCount(save);
        return;
      default: {
        // The string switch goes by exact, case-sensitive equality.
        String name = (String) this.source;
        switch (name) {
          case "numbers":
            paint.setStrokeWidth(1.0F);
            for (int i = 0; i < 4; i++) {
              // Even i goes left and i of 2 or more goes lower, so labels 1 to 4 sit at (6,6),
              // (18,6), (6,18) and (18,18).
              float x = i % 2 == 0 ? 6.0F : 18.0F;
              float y = i < 2 ? 6.0F : 18.0F;
              // Set on every pass because drawCenteredText at the end of the previous pass leaves
              // the paint in FILL.
              paint.setStyle(Paint.Style.STROKE);
              canvas.drawCircle(x, y, 4.5F, paint);
              drawCenteredText(this, canvas, String.valueOf(i + 1), x, y, 6.5F);
            }
            // Put back to 1.5, the width set by the name constructor, so the thinner 1.0 does not
            // carry into later draws.
            paint.setStrokeWidth(1.5F);
            break;
          case "english":
          case "chinese":
            // Shows one of two single glyphs, picked by which of the two names matched, at 18
            // units tall across the grid centre.
            drawCenteredText(this, canvas, name.equals("chinese") ? "\u4e2d" : "\u82f1", 12.0F, 12.0F, 18.0F);
            break;
          case "arrows":
            drawStroke(this, canvas, 3.0F, 12.0F, 21.0F, 12.0F);
            drawStroke(this, canvas, 15.0F, 6.0F, 21.0F, 12.0F);
            drawStroke(this, canvas, 15.0F, 18.0F, 21.0F, 12.0F);
            break;
          case "common":
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(12.0F, 12.0F, 9.0F, paint);
            drawStroke(this, canvas, 12.0F, 6.5F, 12.0F, 12.0F);
            drawStroke(this, canvas, 12.0F, 12.0F, 16.0F, 12.0F);
            break;
          case "superscript":
            drawCenteredText(this, canvas, "12", 12.0F, 6.0F, 10.0F);
            drawCenteredText(this, canvas, "34", 12.0F, 18.0F, 10.0F);
            break;
          case "unlock":
          case "lock": {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(6.0F, 11.0F, 18.0F, 21.0F, 2.0F, 2.0F, paint);
            Path path = PathBuilder.line(8.0F, 11.0F, 8.0F, 7.0F);
            // The closed shackle returns to the body at (16,11). The open one stops at (16,6),
            // leaving a gap above the body.
            if (name.equals("lock")) {
              path.cubicTo(8.0F, 2.0F, 16.0F, 2.0F, 16.0F, 7.0F);
              path.lineTo(16.0F, 11.0F);
            } else {
              // Open shackle
              path.cubicTo(8.0F, 2.0F, 15.0F, 2.0F, 16.0F, 6.0F);
            }
            canvas.drawPath(path, paint);
            drawStroke(this, canvas, 12.0F, 15.0F, 12.0F, 17.0F);
            break;
          }
          case "pad":
            drawCenteredText(this, canvas, "12", 12.0F, 6.0F, 12.0F);
            drawCenteredText(this, canvas, "34", 12.0F, 18.0F, 12.0F);
            break;
          case "back":
            drawStroke(this, canvas, 21.0F, 12.0F, 3.0F, 12.0F);
            drawStroke(this, canvas, 9.0F, 6.0F, 3.0F, 12.0F);
            drawStroke(this, canvas, 9.0F, 18.0F, 3.0F, 12.0F);
            break;
          case "math":
            paint.setStrokeWidth(1.25F);
            drawStroke(this, canvas, 3.0F, 6.0F, 9.0F, 6.0F);
            drawStroke(this, canvas, 6.0F, 3.0F, 6.0F, 9.0F);
            drawStroke(this, canvas, 3.0F, 18.0F, 9.0F, 18.0F);
            drawStroke(this, canvas, 15.0F, 4.0F, 21.0F, 10.0F);
            drawStroke(this, canvas, 15.0F, 10.0F, 21.0F, 4.0F);
            drawStroke(this, canvas, 15.0F, 18.0F, 21.0F, 18.0F);
            // The two dots are filled. The style stays FILL after this case, and the stroke width
            // goes back to 1.5.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(18.0F, 14.5F, 0.75F, paint);
            canvas.drawCircle(18.0F, 21.5F, 0.75F, paint);
            paint.setStrokeWidth(1.5F);
            break;
          case "space":
            drawStroke(this, canvas, 3.0F, 8.0F, 3.0F, 16.0F);
            drawStroke(this, canvas, 3.0F, 16.0F, 21.0F, 16.0F);
            drawStroke(this, canvas, 21.0F, 16.0F, 21.0F, 8.0F);
            break;
          default: {
            // Five-pointed star for any other name
            Path path = new Path();
            for (int i = 0; i < 10; i++) {
              // Each step turns by π/5 (36°) starting at -π/2, so point 0 is straight above the
              // centre at (12, 2).
              double angle = (i / 5.0 - 0.5) * Math.PI;
              // Even points lie on the outer radius and odd points on the inner one. Point 1, at
              // -54°, comes to about (14.65, 8.36).
              double radius = i % 2 == 0 ? 10.0 : 4.5;
              double center = 12;
              float x = (float) (Math.cos(angle) * radius + center);
              float y = (float) (Math.sin(angle) * radius + center);
              if (i == 0) {
                path.moveTo(x, y);
              } else {
                path.lineTo(x, y);
              }
            }
            path.close();
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            break;
          }
        }
        canvas.restoreToCount(save);
        return;
      }
    }
  }

  @Override
  public int getIntrinsicWidth() {
    // Returns the constructor's size value as given; this class applies no density conversion to
    // it.
    return this.size;
  }

  @Override
  public int getIntrinsicHeight() {
    return this.size;
  }

  @Override
  public void setAlpha(int alpha) {
    // Changes the shared paint, so it affects every later shape, and invalidateSelf asks the host
    // to redraw.
    this.paint.setAlpha(alpha);
    this.invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter filter) {
    this.paint.setColorFilter(filter);
    this.invalidateSelf();
  }

  @Override
  public int getOpacity() {
    // -3 is PixelFormat.TRANSLUCENT, telling the framework that the drawn result may contain
    // partly transparent pixels.
    return -3;
  }
}
