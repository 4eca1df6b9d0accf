package app.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/** The 更换客户 icon: two opposite arrows, stroked in one colour. */
public final class SwapDrawable extends PaintedIconDrawable {
    public SwapDrawable(int color, int size) {
        super(size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(1.0f, size / 12.0f));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        float left = b.left + w * 0.2f;
        float right = b.left + w * 0.8f;
        float top = b.top + h * 0.35f;
        float bottom = b.top + h * 0.65f;
        float head = w * 0.15f;
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.moveTo(right - head, top - head);
        path.lineTo(right, top);
        path.lineTo(right - head, top + head);
        path.moveTo(right, bottom);
        path.lineTo(left, bottom);
        path.moveTo(left + head, bottom - head);
        path.lineTo(left, bottom);
        path.lineTo(left + head, bottom + head);
        canvas.drawPath(path, paint);
    }
}
