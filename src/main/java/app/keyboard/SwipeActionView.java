/*
 * Draws the swipe hint bubble in a fixed 104-unit-wide space that is scaled to the view's real
 * size. All state comes from the SwipeHintOverlay: downSwipe, upSwipe, and a callback that returns
 * the base colour. One Paint is reused for every layer, so each layer sets its colour and style
 * first, and the drawing order matters. The layers are an outer frame, a pointer triangle when
 * swiping down, an inner fill coloured by direction, a stroked icon, and a text label centred in
 * the body.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class SwipeActionView extends View {

    public final SwipeHintOverlay sw_swipeShow;

    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG. The same instance is restyled between layers, so no layer
     * can rely on a colour or style set earlier unless it set that colour or style itself.
     */
    public final Paint paint = new Paint(1);

    public SwipeActionView(SwipeHintOverlay swipeHintOverlay, Context context) {
        super(context);
        this.sw_swipeShow = swipeHintOverlay;

    }

    @Override
    public final void onDraw(Canvas canvas) {

        int restoreCount = canvas.save();
        // The design height is 48 when swiping down, so that 4 units below the 44-unit body hold
        // the pointer, and 44 otherwise. For example, a 208×88 view that is not swiping down
        // scales by 2 on both axes.
        canvas.scale(((float) getWidth()) / 104.0f, ((float) getHeight()) / (this.sw_swipeShow.downSwipe ? 48.0f : 44.0f));
        this.paint.setStyle(Paint.Style.FILL);
        String hint;
        int colorInt;
        int baseColor = ((Number) this.sw_swipeShow.callbacks.b()).intValue();
        // Dark outer frame on light backgrounds, white frame on dark ones
        if (Color.red(baseColor) + Color.green(baseColor) + Color.blue(baseColor) > 384) {
            colorInt = -12303292;
        } else {
            colorInt = -1;
        }
        this.paint.setColor(colorInt);
        // The frame body always spans 44 units. With downSwipe on, the extra height is left for
        // the triangle drawn next.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, 104.0f, 44.0f), 12.0f, 12.0f, this.paint);

        if (this.sw_swipeShow.downSwipe) {

            Path path = ic.b_2.f(28.0f, 44.0f, 32.0f, 48.0f);
            // This finishes a triangle hanging below the body between x 28 and 36. It is filled
            // with the frame colour that is still set on the paint.
            path.lineTo(36.0f, 44.0f);
            path.close();
            canvas.drawPath(path, this.paint);

        }

        Paint fillPaint = this.paint;
        // downSwipe is tested before upSwipe, so when both are true the down colour wins.
        if (this.sw_swipeShow.downSwipe) {
            fillPaint.setColor(-16742145);
        } else if (this.sw_swipeShow.upSwipe) {
            fillPaint.setColor(-44462);
        } else {
            fillPaint.setColor(-1);
        }

        // Inset by 4 units on each side, the fill covers a 96×36 box inside the frame, leaving a
        // 4-unit frame border.
        canvas.drawRoundRect(new RectF(4.0f, 4.0f, 100.0f, 40.0f), 8.0f, 8.0f, fillPaint);

        Paint strokePaint = this.paint;
        // The icon stroke is white on either coloured fill, and dark on the white idle fill.
        if (this.sw_swipeShow.upSwipe || this.sw_swipeShow.downSwipe) {
            colorInt = -1;
        } else {
            colorInt = -14540254;
        }

        strokePaint.setColor(colorInt);

        this.paint.setStyle(Paint.Style.STROKE);

        this.paint.setStrokeWidth(1.6f);

        if (this.sw_swipeShow.downSwipe) {

            // Traces a curved arrow whose head points left at (11, 20).
            Path path2 = new Path();

            path2.moveTo(18.0f, 30.0f);

            path2.cubicTo(29.0f, 30.0f, 29.0f, 20.0f, 21.0f, 20.0f);

            path2.lineTo(11.0f, 20.0f);

            path2.moveTo(16.0f, 15.0f);

            path2.lineTo(11.0f, 20.0f);

            path2.lineTo(16.0f, 25.0f);

            canvas.drawPath(path2, this.paint);

        } else {

            // Without downSwipe, this draws a box with two lines across its top and two vertical
            // lines inside.
            canvas.drawRoundRect(new RectF(12.0f, 17.0f, 24.0f, 31.0f), 2.0f, 2.0f, this.paint);

            canvas.drawLine(10.0f, 15.0f, 26.0f, 15.0f, this.paint);

            canvas.drawLine(15.0f, 12.0f, 21.0f, 12.0f, this.paint);

            canvas.drawLine(16.0f, 20.0f, 16.0f, 27.0f, this.paint);

            canvas.drawLine(20.0f, 20.0f, 20.0f, 27.0f, this.paint);

        }

        // The paint must go back to FILL before the text, or the label would be drawn as outlines.
        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setTextSize(14.0f);

        if (this.sw_swipeShow.downSwipe) {

            hint = "下滑撤回";

        } else {

            hint = "上滑清空";

        }

        float ascent = this.paint.ascent();

        float metricsSum = ascent;

        metricsSum += this.paint.descent();

        // ascent is negative and descent positive, so subtracting half their sum puts the text's
        // visual middle on y 22, the middle of the 44-unit body. For example, ascent −13 and
        // descent 3 give a sum of −10 and a baseline of 27.
        canvas.drawText(hint, 36.0f, 22.0f - ((metricsSum) / 2), this.paint);

        // Restoring removes the scale, so the canvas goes back to its caller unchanged.
        canvas.restoreToCount(restoreCount);
    }
}
