/*
 * Draws a horizontal progress bar made of 12 equal segments inside a rounded clip of radius 4dp.
 * The fraction, clamped to 0..1, fills segments from left to right, and the segment the fraction
 * ends in is filled in proportion. Density converts the dp sizes to pixels on every draw.
 */
package app.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.keyboard.UiFactory;
import app.util3.AppUtils;

public final class SegmentedProgressView extends View {

    /**
     * Progress in the range 0..1; values outside it are clamped when drawn.
     */
    public final float fraction;
    public final int barColor;
    public final UiFactory palette;
    public final Paint barPaint;
    public final Path clipPath;
    public final RectF bounds;

    public SegmentedProgressView(Context context, float fraction, int barColor) {
        super(context);
        this.fraction = fraction;
        this.barColor = barColor;
        this.palette = new UiFactory(context);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.barPaint = new Paint(1);
        this.clipPath = new Path();
        this.bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context ctx = getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        float width = getWidth();
        float height = getHeight();
        bounds.set(0f, 0f, width, height);
        clipPath.reset();
        float radius = 4 * density;
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is saved so the rounded clip applies only to this view's bar drawing and is
        // undone at the end.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        // 12 段之间共 11 个 2dp 间隔，合计 22dp
        float innerWidth = getWidth() - 22 * density;
        int totalSegments = 12;
        float gap = 2 * density;
        float segmentWidth = innerWidth / totalSegments;
        // On a view narrower than 22dp the segment width would go negative, so segments collapse
        // to zero width.
        if (segmentWidth < 0f) {
            segmentWidth = 0f;
        }
        boolean dark = palette.dark;
        // Dark themes take the palette's divider colour for the unfilled track; light themes use a
        // fixed colour.
        int backgroundColor = dark ? palette.dividerColor : -2236963;
        for (int i = 0; i < totalSegments; i++) {
            float startX = i * (segmentWidth + gap);
            float clampedFraction = AppUtils.clampFloat(fraction, 0f, 1f);
            // Scales progress to segment units and keeps this segment's share. For example,
            // fraction 0.3 gives 3.6: segments 0 to 2 get 1, segment 3 gets 0.6, and later
            // segments get 0.
            float segmentFraction = AppUtils.clampFloat(clampedFraction * totalSegments - i, 0f, 1f);
            float filledWidth = segmentFraction * segmentWidth;
            barPaint.setColor(backgroundColor);
            // Unfilled remainder first, then the filled left part in barColor; each pixel of a
            // segment is drawn once.
            canvas.drawRect(filledWidth + startX, 0f, startX + segmentWidth, (float) getHeight(), barPaint);
            barPaint.setColor(barColor);
            canvas.drawRect(startX, 0f, filledWidth + startX, (float) getHeight(), barPaint);
        }
        // Restores the count saved before clipping, so later drawing on this canvas is not
        // clipped.
        canvas.restoreToCount(saveCount);
    }
}
