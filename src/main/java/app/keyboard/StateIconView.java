/*
 * Draws one of three small grey stroked icons, chosen by the constructor arguments. A non-null
 * label gives a circle with a vertical stroke and a dot. Otherwise, cross gives a circle with a
 * diagonal line leading away from it. With neither, it draws an outline with rounded corners and a
 * curved dip across its middle. The view is tagged from its name and hidden from accessibility
 * services; label is only tested for null.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class StateIconView extends View {

    /**
     * Paint shared by every shape: opaque grey, 1.5-unit round-capped and round-joined strokes.
     * Because onDraw scales the canvas, the stroke width scales with the view.
     */
    private final Paint strokePaint;

    private final String label;

    private final boolean cross;

    /**
     * When both apply, a non-null label takes priority over cross.
     */
    public StateIconView(Context context, String name, String label, boolean cross) {
        super(context);

        this.label = label;
        this.cross = cross;

        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setColor(0xFF999999);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(1.5f);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint = iconPaint;

        // The tag is the name plus a fixed suffix; a null name throws NullPointerException from
        // concat.
        setTag(name.concat("-state-icon"));

        // The view is purely decorative, so accessibility services skip it.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A null canvas throws NullPointerException here, before anything is drawn.
        canvas.getClass();

        super.onDraw(canvas);

        // The saved count is restored at the end, so the scale and translate below do not leak
        // into later drawing on the same canvas.
        int save = canvas.save();

        // The icon is drawn on a 32x32 grid scaled to the view size.
        float scaleX = getWidth() / 32f;
        float scaleY = getHeight() / 32f;
        // Each axis is scaled independently, so a non-square view stretches the icon. For example,
        // a 48x64 view scales x by 1.5 and y by 2.
        canvas.scale(scaleX, scaleY);

        if (label != null) {
            float centerX = 16f;
            float centerY = 16f;
            float circleRadius = 12.5f;
            // Centred with radius 12.5; with the 1.5 stroke, it spans 2.75 to 29.25 and stays
            // inside the 32-unit box.
            canvas.drawCircle(centerX, centerY, circleRadius, strokePaint);

            float stickTopX = 16f;
            float stickTopY = 10f;
            float stickBottomX = 16f;
            float stickBottomY = 18f;
            canvas.drawLine(stickTopX, stickTopY, stickBottomX, stickBottomY, strokePaint);

            float dotCenterX = 16f;
            float dotCenterY = 22f;
            float dotRadius = 0.6f;
            // A 0.6-radius circle drawn with the 1.5 stroke fills in, so it renders as a small
            // solid dot below the stroke.
            canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, strokePaint);
        } else if (cross) {
            float circleCenterX = 13f;
            float circleCenterY = 13f;
            float circleRadius = 9.5f;
            // At 45 degrees the circle's edge lies at about 19.7, so the line from 20,20 to 28,28
            // starts just outside it.
            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, strokePaint);

            float lineStartX = 20f;
            float lineStartY = 20f;
            float lineEndX = 28f;
            float lineEndY = 28f;
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, strokePaint);
        } else {
            // The outline is traced as open segments without close(). It runs along the top with
            // rounded corners, down the right side, back along the bottom, up the left side, and
            // then across at y=15 with a downward curve between x 13.5 and 21.
            Path path = new Path();

            path.moveTo(6f, 15f);

            float topLeftEndX = 11f;
            float topLeftEndY = 7f;
            path.lineTo(topLeftEndX, topLeftEndY);

            float topLeftControlX = 11.5f;
            float topLeftControlY = 6f;
            float topLeftEndCurveX = 13f;
            float topLeftEndCurveY = 6f;
            path.quadTo(topLeftControlX, topLeftControlY, topLeftEndCurveX, topLeftEndCurveY);

            float topRightEndX = 21f;
            float topRightEndY = 6f;
            path.lineTo(topRightEndX, topRightEndY);

            float topRightControlX = 22.5f;
            float topRightControlY = 6f;
            float topRightEndCurveX = 23f;
            float topRightEndCurveY = 7f;
            path.quadTo(topRightControlX, topRightControlY, topRightEndCurveX, topRightEndCurveY);

            float sideEndX = 29f;
            float sideEndY = 15f;
            path.lineTo(sideEndX, sideEndY);

            float bottomRightEndX = 29f;
            float bottomRightEndY = 25f;
            path.lineTo(bottomRightEndX, bottomRightEndY);

            float bottomRightControlX = 29f;
            float bottomRightControlY = 27f;
            float bottomRightEndCurveX = 27f;
            float bottomRightEndCurveY = 27f;
            path.quadTo(bottomRightControlX, bottomRightControlY, bottomRightEndCurveX, bottomRightEndCurveY);

            float bottomLeftEndX = 7f;
            float bottomLeftEndY = 27f;
            path.lineTo(bottomLeftEndX, bottomLeftEndY);

            float bottomLeftControlX = 5f;
            float bottomLeftControlY = 27f;
            float bottomLeftEndCurveX = 5f;
            float bottomLeftEndCurveY = 25f;
            path.quadTo(bottomLeftControlX, bottomLeftControlY, bottomLeftEndCurveX, bottomLeftEndCurveY);

            float returnToStartX = 5f;
            float returnToStartY = 15f;
            path.lineTo(returnToStartX, returnToStartY);

            float cutoutLeftX = 13.5f;
            float cutoutY = 15f;
            path.lineTo(cutoutLeftX, cutoutY);

            float cutoutRightX = 21f;
            float cutoutLeftPointX = 13.5f;
            float cutoutLeftPointY = 21f;
            float cutoutRightPointX = 21f;
            float cutoutRightPointY = 21f;
            // Both control points sit 6 units below y=15, so the curve dips to y=19.5 at its
            // midpoint: (15 + 3*21 + 3*21 + 15) / 8.
            path.cubicTo(
                    cutoutLeftPointX, cutoutLeftPointY,
                    cutoutRightPointX, cutoutRightPointY,
                    cutoutRightX, cutoutY
            );

            float lastLineX = 29f;
            float lastLineY = 15f;
            path.lineTo(lastLineX, lastLineY);

            float transX = -1f;
            float transY = -0.5f;
            // This shift applies only to the path and comes after scaling, so it moves the path by
            // 1 and 0.5 grid units, not pixels.
            canvas.translate(transX, transY);
            canvas.drawPath(path, strokePaint);
        }

        // Restores the canvas to its state before the scale, undoing the translate as well.
        canvas.restoreToCount(save);
    }
}
