/*
 * Paints a rounded card: a filled rounded rectangle in the given colour, plus an outline of which
 * only a strip along the bottom edge shows. The outline is light grey, or dark grey when dark is
 * set. onBoundsChange builds both paths and draw only replays them, so nothing is drawn until
 * bounds have been set.
 */
package app.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.util.Digests;

public final class BorderDrawable extends Drawable {
	public final int color;
	public final boolean dark;
	public final float strokeWidth;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path fillPath = new Path();
	public final Path strokePath = new Path();
	public int alpha = 255;

	public BorderDrawable(int color, boolean dark, float strokeDp) {
		this.color = color;
		this.dark = dark;
		this.strokeWidth = strokeDp;
	}

	@Override
	public void draw(Canvas canvas) {
		RectF rectF = new RectF(this.getBounds());
		final Paint paint = this.paint;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.color);
		// setColor also sets the paint's alpha from the colour, so setAlpha must come after it for
		// the drawable's own alpha to apply.
		paint.setAlpha(this.alpha);
		canvas.drawPath(this.fillPath, paint);
		final int save = canvas.save();
		// Only the bottom edge of the border is stroked
		canvas.clipRect(rectF.left, rectF.bottom - 2.0f * this.strokeWidth, rectF.right, rectF.bottom);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(this.strokeWidth);
		int color = 0xFFF4F4F4;
		if (this.dark) {
			color = 0xFF4B4B4B;
		}
		paint.setColor(color);
		paint.setAlpha(this.alpha);
		canvas.drawPath(this.strokePath, paint);
		canvas.restoreToCount(save);
	}

	/**
	 * -3 is PixelFormat.TRANSLUCENT, because the corners and the alpha leave pixels partly
	 * transparent.
	 */
	@Override
	public int getOpacity() {
		return -3;
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		final RectF rectF = new RectF(bounds);
		// The corner radius scales with the stroke: strokeWidth 2 gives radius 24.
		final float radius = 12.0f * this.strokeWidth;
		Digests.roundedRectPath(rectF, radius, this.fillPath);
		// The stroke path is inset by half the stroke width (1 for a width of 2). The stroke is
		// centred on the path, so this keeps it inside the bounds.
		final float n2 = 0.5f * this.strokeWidth;
		rectF.inset(n2, n2);
		Digests.roundedRectPath(rectF, radius, this.strokePath);
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		this.invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		this.paint.setColorFilter(filter);
		this.invalidateSelf();
	}
}
