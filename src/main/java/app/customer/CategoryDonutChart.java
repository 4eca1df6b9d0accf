/*
 * Draws category shares as a ring of colored arcs and presents it to accessibility as an image,
 * with a description built from the slice list. Each slice sweeps 360 degrees times its share,
 * clockwise from the top, in list order.
 */
package app.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import xa.k_2;

public final class CategoryDonutChart extends View {
    public final Object categories;
    public final Paint arcPaint;

    public CategoryDonutChart(Context context, List<CustomerCategorySlice> list) {
        super(context);
        this.categories = list;
        // Flag 1 turns on antialiasing. The stroke style makes drawArc paint a ring segment
        // instead of a filled wedge.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.arcPaint = paint;
        setTag("customer.analysis.categories.chart");
        setImportantForAccessibility(1);
        setContentDescription(k_2.p0((Iterable) list, "，", null, null, ResponseParser.summaryBlock, 30));
    }

    @Override // android.view.View
    public String getAccessibilityClassName() {
        return ImageView.class.getName();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of 0.39 and a stroke of 0.18 of the shorter side put the ring's outer edge at
        // 0.48 of it, inside the view. For a 200px square, radius 78 plus half of the 36px stroke
        // reaches 96px from the center.
        float min = Math.min(getWidth(), getHeight()) * 0.39f;
        Paint paint = this.arcPaint;
        paint.setStrokeWidth(Math.min(getWidth(), getHeight()) * 0.18f);
        RectF rectF = new RectF((getWidth() / 2.0f) - min, (getHeight() / 2.0f) - min, (getWidth() / 2.0f) + min, (getHeight() / 2.0f) + min);
        // -90 degrees is straight up.
        float f = -90.0f;
        for (CustomerCategorySlice customerCategorySlice : (Iterable<CustomerCategorySlice>) this.categories) {
            float floatValue = 360 * customerCategorySlice.share.floatValue();
            // Slices with zero or negative share are skipped and do not advance the start angle.
            // Shares summing below 1 leave a gap, and shares summing above 1 overlap.
            if (floatValue > 0.0f) {
                paint.setColor(customerCategorySlice.color);
                canvas.drawArc(rectF, f, floatValue, false, paint);
                f += floatValue;
            }
        }
    }
}
