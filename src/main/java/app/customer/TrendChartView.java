/*
 * Draws a month-by-month line chart of MonthlyTrendPoint entries and lets the user pick one month
 * by tapping or through accessibility actions. onDraw finds a value range that always spans zero
 * and maps each present value to a point in its column. It then hands each unbroken run of points
 * to drawCurveArea, which fills and strokes that run. Missing values break the curve and get only
 * a month label. Drawing, touch handling, accessibility and the content description all read
 * selectedIndex, and every change to it is followed by updateContentDescription and invalidate so
 * speech and picture stay in step.
 */
package app.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.keyboard.UiFactory;
import jb.a_2;
import pb.h_2;
import app.camera2.b_2;
import wa.d_2;
import app.util3.g_2;
import xa.k_2;
import xa.l_2;
import xa.m_2;

public final class TrendChartView extends View {
    /**
     * Raw list whose elements are cast to MonthlyTrendPoint everywhere; an element's position is
     * its column, so index alignment with the points list in onDraw matters.
     */
    public final ArrayList entries;
    public final boolean showCurrency;
    public final String title;
    public final String unitLabel;
    public final int lineColor;
    /**
     * Its b() result, cast to Boolean, gates drawing, touch and accessibility actions; when false
     * the view draws nothing and ignores input.
     */
    public final a_2 enabledFlag;
    public final UiFactory theme;
    public final float density;
    /**
     * Shared by the grid, curves, dots, guide line and bubble; each step sets style, color, shader
     * and path effect itself because the previous step leaves them changed.
     */
    public final Paint linePaint;
    public final Paint textPaint;
    /**
     * Index into entries of the highlighted month; starts at the last entry, or 0 when the list is
     * empty, so lookups by this index must tolerate an empty list.
     */
    public int selectedIndex;
    public float downX;
    public float downY;

    public TrendChartView(Context context, ArrayList entries, boolean showCurrency, String title, String unitLabel, int color, a_2 enabledFlag) {
        super(context);
        this.entries = entries;
        this.showCurrency = showCurrency;
        this.title = title;
        this.unitLabel = unitLabel;
        this.lineColor = color;
        this.enabledFlag = enabledFlag;
        this.theme = new UiFactory(context);
        this.density = getResources().getDisplayMetrics().density;
        this.linePaint = new Paint(1);
        Paint paint = new Paint(1);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        // The same color choice is repeated in onDraw, because drawing the selected label and the
        // bubble recolors this paint.
        paint.setColor(this.theme.dark ? this.theme.secondaryTextColor : -6710887);
        paint.setTypeface(Typeface.DEFAULT);
        this.textPaint = paint;
        int lastIndex = entries.size() - 1;
        this.selectedIndex = lastIndex >= 0 ? lastIndex : 0;
        setTag("sspd.customer.trend");
        // Clickable and focusable so taps reach onTouchEvent and accessibility services can focus
        // the view and read the description built below.
        setClickable(true);
        setFocusable(true);
        updateContentDescription();
    }

    // Shortens "yyyy-MM" or "yyyy-MM-dd" to "yy-MM"; other text is returned unchanged
    public static String formatLabel(String month) {
        boolean matches = b_2.t("[0-9]{4}-[0-9]{2}(-[0-9]{2})?", month);
        String substring = month;
        if (!matches) {
            return substring;
        }
        String substring2 = h_2.i0(2, month);
        return h_2.C0(5, substring2);
    }

    // Draws one unbroken run of points as a smooth curve with a gradient fill down to the zero line, then empties the run
    public static final void drawCurveArea(ArrayList points, TrendChartView view, float top, float bottom, Canvas canvas, BigDecimal lowest, BigDecimal range) {
        // An empty run occurs when two missing values are adjacent or the list starts with one, so
        // nothing is drawn.
        if (points.isEmpty()) {
            return;
        }
        Path curve = new Path();
        curve.moveTo(((PointF) points.get(0)).x, ((PointF) points.get(0)).y);
        Iterator it = ((List) k_2.I0(points)).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            d_2 pair = (d_2) it.next();
            PointF start = (PointF) pair.a;
            PointF end = (PointF) pair.b;
            float midX = (start.x + end.x) / 2;
            float startY = start.y;
            float endY = end.y;
            // Both control points sit at the midpoint x, one at each end's height, so the curve
            // leaves and enters every point horizontally and cannot overshoot between two
            // neighbours.
            curve.cubicTo(midX, startY, midX, endY, end.x, end.y);
        }
        Path area = new Path(curve);
        float lastX = ((PointF) k_2.q0(points)).x;
        BigDecimal zero = BigDecimal.ZERO;
        float baselineY = valueToY(bottom, lowest, range, top, view, zero);
        int color = view.lineColor;
        Paint paint = view.linePaint;
        // The fill area reuses the curve, drops to the y of value zero, runs back along that line
        // and closes, so it shades between the curve and zero rather than the chart bottom.
        area.lineTo(lastX, baselineY);
        area.lineTo(((PointF) k_2.i0(points)).x, valueToY(bottom, lowest, range, top, view, zero));
        area.close();
        int rgb = color & 16777215;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0.0f, top, 0.0f, bottom, new int[]{rgb | 520093696, rgb}, (float[]) null, Shader.TileMode.CLAMP));
        canvas.drawPath(area, paint);
        // The shader is removed before stroking; otherwise the outline would be painted with the
        // gradient.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(1375731712 | rgb);
        paint.setStrokeWidth(2 * view.density);
        canvas.drawPath(curve, paint);
        // The caller keeps appending to this same list for the next run, so clearing it here keeps
        // runs separated by a missing value from joining.
        points.clear();
    }

    public static void drawLabel(TrendChartView trendChartView, Canvas canvas, String str, float x, float y) {
        Paint paint = trendChartView.textPaint;
        // y is the top of the text; ascent is negative, so subtracting it moves the baseline down
        // and the glyphs start at y.
        canvas.drawText(str, x, y - paint.getFontMetrics().ascent, paint);
    }

    // Maps a value onto the chart, from the bottom edge up to a margin below the top edge
    public static final float valueToY(float bottom, BigDecimal lowest, BigDecimal range, float top, TrendChartView trendChartView, BigDecimal value) {
        BigDecimal subtract = value.subtract(lowest);
        BigDecimal divide = subtract.divide(range, MathContext.DECIMAL64);
        // A 16dp margin is kept below the top. Example: bottom 300, top 32, density 2, lowest 0,
        // range 100, value 50 gives 300 − (300 − 32 − 32) × 0.5 = 182; the range must be non-zero,
        // which onDraw ensures.
        return bottom - (bottom - top - 16 * trendChartView.density) * divide.floatValue();
    }

    public final void updateContentDescription() {
        ResponseParser responseParser = new ResponseParser(this);
        String joined = k_2.p0(this.entries, "，", null, null, responseParser, 30);
        // The lookup by selectedIndex may yield null, for instance on an empty list, and then no
        // selection suffix is added.
        MonthlyTrendPoint monthlyTrendPoint = (MonthlyTrendPoint) k_2.l0(this.selectedIndex, this.entries);
        // A selected month without a value is announced with fixed text instead of its display
        // string.
        String selectedText = monthlyTrendPoint != null ? "，已选" + formatLabel(monthlyTrendPoint.month) + "，" + (monthlyTrendPoint.value == null ? "未返回" : monthlyTrendPoint.display) : null;
        if (selectedText == null) {
            selectedText = "";
        }
        setContentDescription(this.title + "月度走势，" + joined + selectedText);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero width is skipped because the column width below is derived from it.
        if (!((Boolean) this.enabledFlag.b()).booleanValue() || this.entries.isEmpty() || getWidth() <= 0) {
            return;
        }
        ArrayList<BigDecimal> values = new ArrayList();
        for (Object obj : this.entries) {
            BigDecimal value = ((MonthlyTrendPoint) obj).value;
            if (value != null) {
                ((ArrayList) values).add(value);
            }
        }
        boolean isEmpty = values.isEmpty();
        Paint textPaint = this.textPaint;
        float density = this.density;
        if (isEmpty) {
            // With entries present but no values at all, only a placeholder is drawn at 12dp,
            // 24dp.
            canvas.drawText("暂无数据", 12 * density, (24 * density) - textPaint.getFontMetrics().ascent, textPaint);
            return;
        }
        // The value range always includes zero
        BigDecimal zero = BigDecimal.ZERO;
        Object minValue = k_2.s0(values);
        // Whatever k_2.s0 returns is replaced by zero when not negative, so lowest is never above
        // zero; the same is done for the top value below, so it is never below zero.
        if (zero.compareTo((BigDecimal) minValue) <= 0) {
            minValue = zero;
        }
        BigDecimal lowest = (BigDecimal) minValue;
        Object maxValue = k_2.r0(values);
        if (zero.compareTo((BigDecimal) maxValue) >= 0) {
            maxValue = zero;
        }
        BigDecimal subtract = ((BigDecimal) maxValue).subtract(lowest);
        BigDecimal nonZeroRange = subtract.signum() == 0 ? null : subtract;
        // Since lowest ≤ 0 ≤ top value, the difference is zero only when both are zero; ONE then
        // stands in so valueToY does not divide by zero.
        BigDecimal range = nonZeroRange == null ? BigDecimal.ONE : nonZeroRange;
        float top = 32 * density;
        // 52dp is reserved below the plot for month labels at bottom + 24dp and the selection bar;
        // a view too short for any plot height draws nothing further.
        float bottom = getHeight() - (52 * density);
        if (bottom <= top) {
            return;
        }
        // Example: width 600 with 6 entries gives 100px columns, and entry 2 is centred at x =
        // 250.
        float columnWidth = (float) getWidth() / this.entries.size();
        textPaint.setColor(this.theme.dark ? this.theme.secondaryTextColor : -6710887);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTypeface(Typeface.DEFAULT);
        drawLabel(this, canvas, this.unitLabel, getWidth() - textPaint.measureText(this.unitLabel), 0.0f);
        Paint paint = this.linePaint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.theme.dark ? this.theme.dividerColor : -2236963);
        paint.setStrokeWidth(1.05887f * density);
        paint.setPathEffect(new DashPathEffect(new float[]{density * 3.15384f, density * 5.25641f}, 1.57692f * density));
        for (int line = 0; line < 3; line++) {
            // Three dashed lines, at top, halfway and bottom of the plot area.
            float lineY = top + (bottom - top) * line / 2;
            canvas.drawLine(0.0f, lineY, getWidth(), lineY, paint);
        }
        paint.setPathEffect(null);
        ArrayList points = new ArrayList(m_2.X(this.entries, 10));
        int index = 0;
        for (Object obj : this.entries) {
            int nextIndex = index + 1;
            if (index < 0) {
                l_2.W();
                throw null;
            }
            BigDecimal value = ((MonthlyTrendPoint) obj).value;
            // A null is stored for a missing value so points stays aligned with entries by index.
            points.add(value != null ? new PointF((index + 0.5f) * columnWidth, valueToY(bottom, lowest, range, top, this, value)) : null);
            index = nextIndex;
        }
        // Missing values split the curve into separate runs
        ArrayList segment = new ArrayList();
        Iterator it = points.iterator();
        while (it.hasNext()) {
            PointF point = (PointF) it.next();
            if (point == null) {
                drawCurveArea(segment, this, top, bottom, canvas, lowest, range);
            } else {
                segment.add(point);
            }
        }
        // Flushes the run that follows the last missing value, or the whole list when none is
        // missing.
        drawCurveArea(segment, this, top, bottom, canvas, lowest, range);
        int position = 0;
        for (Object obj2 : points) {
            int nextPosition = position + 1;
            if (position < 0) {
                l_2.W();
                throw null;
            }
            PointF point = (PointF) obj2;
            // A missing value has no point, so its label is anchored at the column centre on the
            // bottom line.
            PointF anchor = point == null ? new PointF((position + 0.5f) * columnWidth, bottom) : point;
            boolean selected = position == this.selectedIndex;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.lineColor);
            if (point != null) {
                canvas.drawCircle(anchor.x, anchor.y, density * 2, paint);
            }
            textPaint.setColor(selected ? this.lineColor : this.theme.dark ? this.theme.secondaryTextColor : -6710887);
            textPaint.setTypeface(Typeface.create(selected ? "sans-serif-medium" : "sans-serif", 0));
            String label = TrendChartView.formatLabel(((MonthlyTrendPoint) this.entries.get(position)).month);
            // The label is centred under its anchor, with g_2.c given 0 and the width minus the
            // label width as bounds.
            drawLabel(this, canvas, label, g_2.c(anchor.x - (textPaint.measureText(label) / 2), 0.0f, Math.max(0.0f, getWidth() - textPaint.measureText(label))), (24 * density) + bottom);
            // The guide line, bar and bubble appear only when the selected month has a value;
            // otherwise just its label is highlighted.
            if (selected && point != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(this.lineColor & 16777215 | 1711276032);
                paint.setPathEffect(new DashPathEffect(new float[]{2 * density, 4 * density}, 0.0f));
                canvas.drawLine(anchor.x, anchor.y, anchor.x, bottom, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.lineColor);
                // Bar along the bottom 2dp of the view spanning exactly the selected column.
                canvas.drawRect(position * columnWidth, getHeight() - (2 * density), nextPosition * columnWidth, getHeight(), paint);
                String str = (this.showCurrency ? "¥" : "").concat(((MonthlyTrendPoint) this.entries.get(position)).display);
                textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
                textPaint.setTypeface(Typeface.DEFAULT);
                float measureText = textPaint.measureText(str);
                float padding = 16 * density;
                float bubbleWidth = measureText + padding;
                float bubbleX = g_2.c(anchor.x - (bubbleWidth / 2), 0.0f, Math.max(0.0f, getWidth() - bubbleWidth));
                // The bubble sits 36dp above the point but no higher than 16dp from the top edge.
                float bubbleY = Math.max(padding, anchor.y - (36 * density));
                float radius = 8 * density;
                canvas.drawRoundRect(bubbleX, bubbleY, bubbleX + bubbleWidth, bubbleY + (24 * density), radius, radius, paint);
                textPaint.setColor(-1);
                drawLabel(this, canvas, str, bubbleX + radius, bubbleY + (3 * density));
                // Restores the label size so later months in this loop are not drawn at the
                // bubble's 13sp.
                textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
            }
            position = nextPosition;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Lets accessibility services offer forward and backward scrolling;
        // performAccessibilityAction moves the selection for action values 4096 and 8192.
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!((Boolean) this.enabledFlag.b()).booleanValue() || this.entries.isEmpty()) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            this.downX = event.getX();
            this.downY = event.getY();
            // Returning true on action 0 keeps the view receiving the rest of the gesture, and the
            // press position is stored for the comparison on release.
            return true;
        }
        if (actionMasked == 1) {
            // A tap (no movement beyond the touch slop) selects the touched column
            float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - this.downX) < touchSlop && Math.abs(event.getY() - this.downY) < touchSlop) {
                // Column from x divided by column width, passed to g_2.d with bounds 0 and size −
                // 1; with 100px columns a tap at x 250 selects entry 2.
                this.selectedIndex = g_2.d((int) (event.getX() / ((float) getWidth() / this.entries.size())), 0, this.entries.size() - 1);
                updateContentDescription();
                invalidate();
                // Calls the View implementation directly, so the click listener and accessibility
                // click event still fire after the selection is updated.
                super.performClick();
            }
            return true;
        }
        if (actionMasked == 3) {
            // Action 3 is declined, so it neither selects a column nor is marked as handled.
            return false;
        }
        return true;
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle args) {
        if (((Boolean) this.enabledFlag.b()).booleanValue() && !this.entries.isEmpty() && l_2.R(new Integer[]{4096, 8192}).contains(Integer.valueOf(action))) {
            // Value 4096 steps one entry forward, 8192 one back, with g_2.d bounded by 0 and
            // l_2.Q(entries).
            this.selectedIndex = g_2.d(this.selectedIndex + (action == 4096 ? 1 : -1), 0, l_2.Q(this.entries));
            updateContentDescription();
            invalidate();
            return true;
        }
        return super.performAccessibilityAction(action, args);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // Always reports the click as handled, whether or not a listener exists.
        return true;
    }
}
