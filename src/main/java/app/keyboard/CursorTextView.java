/*
 * Single-line, horizontally scrolling TextView that paints its own cursor rectangle after the last
 * character. setCursorActive, attach, detach and window-visibility changes each remove any pending
 * blinkTask before posting it again, so these calls never stack posts. onDraw first scrolls the
 * text so the cursor end stays in view, then lets TextView draw the text, then paints the cursor
 * only during even 500 ms periods of uptime.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** 自绘闪烁光标的单行文本视图。 */
public final class CursorTextView extends TextView {

    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean cursorActive = false;
    public final androidx.lifecycle.w_2 blinkTask =
            new androidx.lifecycle.w_2(12, this);
    /**
     * Opaque ARGB default; setCursorColor does not invalidate, so a new color shows on the next
     * draw.
     */
    public int cursorColor = 0xFFFF5500;

    public CursorTextView(Context context) {
        super(context);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setEllipsize(null);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置是否显示并闪烁光标。
     */
    public final void setCursorActive(boolean active) {
        cursorActive = active;
        // Removing first keeps repeated calls from queueing the task twice; when not attached,
        // onAttachedToWindow posts it later.
        removeCallbacks(blinkTask);
        if (active && isAttachedToWindow()) {
            post(blinkTask);
        }
        // Invalidating makes turning the cursor off take effect at once, with no need to wait for
        // blinkTask.
        invalidate();
    }

    /**
     * 当前是否显示光标。
     */
    public final boolean getCursorActive() {
        return cursorActive;
    }

    /**
     * 设置光标颜色。
     */
    public final void setCursorColor(int color) {
        cursorColor = color;
    }

    /**
     * 当前光标颜色。
     */
    public final int getCursorColor() {
        return cursorColor;
    }

    /**
     * 绑定窗口时启动光标闪烁任务。
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(blinkTask);
        if (cursorActive) post(blinkTask);
    }

    /**
     * 解绑窗口时停止光标闪烁任务。
     */
    @Override
    public final void onDetachedFromWindow() {
        // The task is removed before the superclass detaches, so no post outlives the window.
        removeCallbacks(blinkTask);
        super.onDetachedFromWindow();
    }

    /**
     * 文本绘制后在文本末尾自绘闪烁光标。
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Offset text.length() places the cursor after the last character; before a layout exists
        // both line and x fall back to 0.
        int line = layout != null ? layout.getLineForOffset(getText().length()) : 0;
        float cursorX = layout != null ? layout.getPrimaryHorizontal(getText().length()) : 0f;

        // 自绘光标宽度 1.5dp
        float density = getResources().getDisplayMetrics().density;
        float cursorW = 1.5f * density;

        // 可视区宽度
        int availW = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // A view narrower than its padding is treated as zero width rather than negative.
        if (availW < 0) availW = 0;

        // 滚动偏移：光标激活且有文本时向左滚动，使末尾光标保持可见；否则为 0。
        int hScroll;
        if (!cursorActive) {
            hScroll = 0;
        } else {
            CharSequence text = getText();
            if (text.length() <= 0) {
                hScroll = 0;
            } else {
                // Example: density 2 gives cursorW 3, and with availW 200 and cursorX 250, hScroll
                // is 250+3-200 = 53; with cursorX 100 it goes negative and is clamped to 0.
                hScroll = (int) (cursorX + cursorW - availW);
                if (hScroll < 0) hScroll = 0;
            }
        }
        // scrollTo is called only on a change, so a steady draw does not trigger another scroll.
        if (getScrollX() != hScroll) scrollTo(hScroll, 0);

        super.onDraw(canvas);

        if (cursorActive && layout != null) {
            // Example: at 1234 ms the period is 2 (even) and the cursor is drawn; at 1700 ms it is
            // 3 and drawing stops here.
            long blinkPeriod = SystemClock.uptimeMillis() / 500;
            if (blinkPeriod % 2 != 0L) return; // 光标闪烁隐藏阶段
            // cursorX is not shifted by scrollX because the canvas passed to onDraw is already
            // translated by the view's scroll.
            float x = getCompoundPaddingLeft() + cursorX;
            float top = getTotalPaddingTop() + layout.getLineTop(line);
            float bottom = getTotalPaddingTop() + layout.getLineBottom(line);
            cursorPaint.setColor(cursorColor);
            int save = canvas.save();
            // The clip is given in scrolled coordinates so the cursor never paints over the
            // compound padding.
            canvas.clipRect(getScrollX() + getCompoundPaddingLeft(), 0,
                    getScrollX() + getWidth() - getCompoundPaddingRight(), getHeight());
            canvas.drawRect(x, top, x + cursorW, bottom, cursorPaint);
            canvas.restoreToCount(save);
        }
    }

    /**
     * 可见性变化时启停光标闪烁。
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        removeCallbacks(blinkTask);
        if (visibility == View.VISIBLE && cursorActive && isAttachedToWindow()) post(blinkTask);
    }
}
