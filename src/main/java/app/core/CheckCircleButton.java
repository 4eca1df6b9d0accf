/*
 * Draws a settings choice as a card: an icon centred at the top, framed by a rounded accent
 * outline when chosen, and below it a small radio circle with the label beside it. onSizeChanged
 * sizes the top compound drawable from the view width and sets a minimum height. onDraw then
 * paints everything itself from that drawable's bounds, the fixed checked flag, and the activity's
 * colors and dp values. One shared Paint is reconfigured before each shape.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import dev.octopus.ime.settings.KeyboardSettingsActivity;

public final class CheckCircleButton extends RadioButton {
  public final KeyboardSettingsActivity activity;
  /**
   * Fixed at construction. The drawing reads this field, not RadioButton's own checked state, so a
   * different look needs a new button.
   */
  public final boolean checked;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public CheckCircleButton(KeyboardSettingsActivity activity, boolean checked) {
    super(activity);
    this.activity = activity;
    this.checked = checked;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Index 1 is the top compound drawable, whose bounds were set in onSizeChanged.
    Drawable drawable = this.getCompoundDrawables()[1];
    boolean checked = this.checked;
    KeyboardSettingsActivity activity = this.activity;
    Paint paint = this.paint;
    if (drawable != null) {
      float iconX = (this.getWidth() - (float) drawable.getBounds().width()) / 2.0f;
      canvas.save();
      canvas.translate(iconX, (float) activity.dp(4));
      drawable.draw(canvas);
      canvas.restore();
      if (checked) {
        paint.setColor(activity.getColors().accent);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.getResources().getDisplayMetrics().density * 1.5f);
        // The outline spans from 4dp left of the icon to 4dp past its right edge, and from the top
        // down to the icon height plus 8dp, so it encloses the icon drawn 4dp down.
        float boxLeft = iconX - (float) activity.dp(4);
        float boxRight = iconX + (float) drawable.getBounds().width();
        canvas.drawRoundRect(
            boxLeft,
            0.0f,
            boxRight + (float) activity.dp(4),
            (float) drawable.getBounds().height() + (float) activity.dp(8),
            (float) activity.dp(12),
            (float) activity.dp(12),
            paint);
      }
    }

    String text = this.getText().toString();
    float gap = (float) activity.dp(20);
    // The label row is centred as one block: 20dp for the circle and gap, plus the text width.
    // With a width of 100 px, text of 40 px and dp(n) equal to n px, contentX is 20, the circle
    // centre is 28 and the text starts at 40.
    float contentWidth = this.getPaint().measureText(text) + gap;
    float contentX = (this.getWidth() - contentWidth) / 2.0f;
    float circleY = this.getHeight() - (float) activity.dp(12);
    float circleX = contentX + (float) activity.dp(8);

    ThemePalette palette = activity.getColors();
    paint.setColor(checked ? palette.accent : palette.tertiaryText);
    paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
    paint.setStrokeWidth(this.getResources().getDisplayMetrics().density);
    canvas.drawCircle(circleX, circleY, this.getResources().getDisplayMetrics().density * 6.5f, paint);

    if (checked) {
      paint.setColor(activity.getColors().background);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.getResources().getDisplayMetrics().density * 1.5f);
      // The round cap and join set here stay on the shared paint for later draws.
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeJoin(Paint.Join.ROUND);
      float density = this.getResources().getDisplayMetrics().density;
      Path path = new Path();
      float tick = 2.5f * density;
      path.moveTo(circleX - tick, circleY);
      path.lineTo(circleX - 0.5f * density, circleY + 2 * density);
      path.lineTo(circleX + 3 * density, circleY - tick);
      canvas.drawPath(path, paint);
    }

    this.getPaint().setColor(this.getCurrentTextColor());
    float textX = contentX + (float) activity.dp(20);
    float ascent = this.getPaint().ascent();
    float descent = this.getPaint().descent();
    // ascent is negative, so this puts the middle of the glyphs on circleY: an ascent of -30 and a
    // descent of 8 give a baseline 11 px below the circle centre.
    canvas.drawText(text, textX, circleY - (ascent + descent) / 2, this.getPaint());
  }

  @Override
  public void onSizeChanged(
      int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Returning on an unchanged width keeps the requestLayout below from redoing this work when
    // layout reports the same width again.
    if (w <= 0 || w == oldw) return;

    KeyboardSettingsActivity activity = this.activity;
    int drawableSize = w - activity.dp(8);
    if (drawableSize < 1) drawableSize = 1;
    // The icon keeps a 5:3 ratio: a width of 108 with dp(8) of 8 gives a 100 x 60 drawable.
    int drawableHeight = (int) (float) Math.rint((float) drawableSize * 0.6f);
    Drawable drawable = this.getCompoundDrawables()[1];
    if (drawable != null) {
      drawable.setBounds(0, 0, drawableSize, drawableHeight);
      // Passing null for the other sides drops any left, right or bottom drawable;
      // setCompoundDrawables uses the bounds just set.
      this.setCompoundDrawables(null, drawable, null, null);
    }
    // The 40dp below the icon holds the 4dp icon offset and the circle row, which is drawn 12dp
    // above the bottom.
    this.setMinHeight(drawableHeight + activity.dp(40));
    this.requestLayout();
  }
}
