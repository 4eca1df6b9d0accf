package app.keyboard;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The layout key of the toolbar ("八爪鱼布局"): a rounded head with eight short arms, in the tint
 * the bar gives (accent in Chinese mode).
 */
public final class LogoDrawable extends PaintedIconDrawable {
    public LogoDrawable(Resources resources, boolean dark, int tint) {
        super((int) (24 * resources.getDisplayMetrics().density + 0.5f));
        paint.setColor(tint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(1.0f, size / 14.0f));
        paint.setAlpha(dark ? 230 : 255);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        float cx = b.exactCenterX();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(cx - w * 0.28f, b.top + h * 0.12f, cx + w * 0.28f, b.top + h * 0.58f), paint);
        paint.setStyle(Paint.Style.STROKE);
        float y0 = b.top + h * 0.55f;
        for (int i = 0; i < 8; i++) {
            float x = b.left + w * (0.16f + 0.097f * i);
            float bend = (i < 4 ? -1 : 1) * w * 0.05f;
            canvas.drawLine(x, y0, x + bend, b.top + h * 0.86f, paint);
        }
    }
}
