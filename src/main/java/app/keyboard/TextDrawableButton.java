/*
 * A Button whose drawing path depends on mode. Mode 0 tries CanvasUtils.drawCompoundDrawableIcon
 * and falls back to the standard drawing. Mode 1 tries the same helper, and otherwise draws the
 * left compound drawable and the text as one centered row. Other modes draw normally, and
 * performClick returns true for modes 0 and 1.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Button;

import common.CanvasUtils;

/**
 * 支持“左侧图标 + 居中文字”的按钮组件。
 *
 * 它继承 Button 并覆写 onDraw，在 mode 为 1 时把左侧图标（作为 Drawable）与文字作为一个整体居中绘制。
 */
public final class TextDrawableButton extends Button {

    /** 0=DrawUtils 或默认绘制, 1=图标+文字同时绘制, 其余=默认绘制 */
    public final int mode;

    /**
     * Always uses mode 2, so this button draws and clicks like a plain Button.
     */
    public TextDrawableButton(final CandidateBar widget, final Context context) {
        super(context);
        this.mode = 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ThemeColors colors = new ThemeColors(widget.darkTheme);
        paint.setColor(colors.selected);
    }

    public TextDrawableButton(final Context context, final int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // 先交给 DrawUtils 尝试绘制，未处理时再走各模式的绘制
        switch (mode) {
            case 0:
                if (!CanvasUtils.drawCompoundDrawableIcon(this, canvas)) {
                    super.onDraw(canvas);
                }
                return;
            case 1:
                // When the helper reports it drew, nothing else is drawn; otherwise the custom
                // layout below runs.
                if (CanvasUtils.drawCompoundDrawableIcon(this, canvas)) {
                    return;
                }
                break;
            default:
                super.onDraw(canvas);
                return;
        }

        // 自定义绘制：图标 + 文字同行
        CharSequence label = getText();
        // Empty text or a non-positive text size falls back to the standard drawing.
        if (label.length() == 0 || getTextSize() <= 0) {
            super.onDraw(canvas);
            return;
        }

        // Index 0 is the left compound drawable; without one, the standard drawing is used.
        Drawable icon = getCompoundDrawables()[0];
        if (icon == null) {
            super.onDraw(canvas);
            return;
        }

        // 获取图标原始边界
        Rect bounds = new Rect(icon.getBounds());

        // 图标与文字之间的间距
        int spacing = getCompoundDrawablePadding();
        int iconW = bounds.width();
        // Space left for the text after padding, icon and gap, clamped to 0 so ellipsize never
        // gets a negative width.
        int textW = getWidth() - getPaddingLeft() - getPaddingRight() - iconW - spacing;
        if (textW < 0) {
            textW = 0;
        }

        // 文字省略处理
        CharSequence ellipsized = TextUtils.ellipsize(getText(), getPaint(), textW, TextUtils.TruncateAt.END);
        String displayText = ellipsized.toString();

        // The row of icon, gap and this width is centered across the full view width, ignoring
        // padding. Example: width 200, icon 24, gap 8 and text 100 give startX = 34, and the text
        // starts at 66.
        float textWidth = getPaint().measureText(displayText);

        // 整行水平居中
        float startX = (getWidth() - iconW - spacing - textWidth) / 2.0f;
        int iconY = (getHeight() - bounds.height()) / 2;

        // 绘制图标
        int restoreCount = canvas.save();
        // Shifts by the view's scroll offset. The restoreToCount at the end undoes this and every
        // later transform.
        canvas.translate(getScrollX(), getScrollY());
        int saved2 = canvas.save();
        // Subtracting the bounds origin puts the icon's top-left corner at startX and iconY,
        // wherever its own bounds start.
        canvas.translate(startX - bounds.left, iconY - bounds.top);
        icon.draw(canvas);
        canvas.restoreToCount(saved2);

        // 绘制文字（图标右侧）
        getPaint().setColor(getCurrentTextColor());
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textX = startX + iconW + spacing;
        // ascent is negative, so this centers the text vertically on its baseline. Example: height
        // 60, ascent -20 and descent 5 give (60 + 20 - 5) / 2 = 37.5.
        float textY = (getHeight() - fm.ascent - fm.descent) / 2.0f;
        canvas.drawText(displayText, textX, textY, getPaint());
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public boolean performClick() {
        // 直接委托给父类
        switch (mode) {
            // Modes 0 and 1 report the click as handled even when the superclass returns false.
            case 0:
                super.performClick();
                return true;
            case 1:
                super.performClick();
                return true;
            default:
                return super.performClick();
        }
    }
}
