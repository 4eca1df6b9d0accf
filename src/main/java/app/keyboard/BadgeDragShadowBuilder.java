/*
 * Renders the drag shadow for a drag of one or more items. onProvideShadowMetrics reserves a
 * square big enough for the card plus two offset steps. onDrawShadow then paints up to three
 * stacked rounded cards from back to front, scales the dragged view into the front card, and adds
 * a count badge. Every size is in dp and is turned into pixels with the density read once in the
 * constructor, and the one Paint is reused for every fill and for the text.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow for multi-select drags: the dragged view stacked with up to two plain
 * cards behind it, plus a count badge when more than one item is dragged.
 */
public final class BadgeDragShadowBuilder extends View.DragShadowBuilder {
    public final float density;
    public final int shadowSize;
    public final float offset;
    public final View view;
    public final int badgeCount;
    public final Paint paint;
    public BadgeDragShadowBuilder(View v, int count) {
        super(v);
        this.view = v;
        this.badgeCount = count;
        // Each size below is a dp value multiplied by this factor.
        this.density = v.getResources().getDisplayMetrics().density;
        this.shadowSize = (int) (96 * density);
        this.offset = 8 * density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        // At density 2, offset is 16 and shadowSize is 192, so total is 32 + 192 = 224 px, which
        // leaves room for two back cards each shifted 16 px.
        int total = (int) (offset * 2) + shadowSize;
        outShadowSize.set(total, total);
        // The touch point is the center of the front card, which sits at the origin, not the
        // center of the whole shadow bitmap.
        outShadowTouchPoint.set(shadowSize / 2, shadowSize / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // A count of 5 gives layers 2, 1, 0, drawn in that order so the front card paints last; a
        // count of 0 or less draws no card.
        int maxLayers = Math.min(badgeCount, 3);
        for (int i = maxLayers - 1; i >= 0; i--) {
            // Restoring after each layer undoes that layer's translate, clip and scale, so the
            // next layer starts again from the origin.
            int save = canvas.save();
            canvas.translate(offset * i, offset * i);

            if (i > 0) {
                paint.setColor(Color.rgb(218, 222, 226));
                canvas.drawRoundRect(0, 0, shadowSize, shadowSize,
                        8 * density, 8 * density, paint);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(0, 0, shadowSize, shadowSize,
                        8 * density, 8 * density, paint);
                // Draw the actual view content clipped to the rounded rect
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    Path clip = new Path();
                    clip.addRoundRect(0, 0, shadowSize, shadowSize,
                            8 * density, 8 * density, Path.Direction.CW);
                    // The clip is set before scaling, so it stays in shadow pixels rather than in
                    // view pixels.
                    canvas.clipPath(clip);
                    // Each axis is scaled on its own, so the view is stretched to fill the square:
                    // a 300x150 view with a 192 px side gives sx 0.64 and sy 1.28.
                    float sx = shadowSize / (float) view.getWidth();
                    float sy = shadowSize / (float) view.getHeight();
                    canvas.scale(sx, sy);
                    view.draw(canvas);
                }
            }
            canvas.restoreToCount(save);
        }

        // The badge is drawn after every layer is restored, so it is neither clipped nor scaled,
        // and it is skipped for a single item.
        if (badgeCount > 1) {
            // The center sits 12 dp in from the front card's right edge with a 12 dp radius, so
            // the circle touches that edge.
            float bx = shadowSize - 12 * density;
            float by = 16 * density;
            paint.setColor(Color.rgb(22, 116, 78));
            canvas.drawCircle(bx, by, 12 * density, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            String s = String.valueOf(badgeCount);
            // Ascent is negative and descent positive, so taking half their sum away from by moves
            // the baseline until the text's middle lands on by.
            float ty = by - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(s, bx, ty, paint);
        }
    }
}
