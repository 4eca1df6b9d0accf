/*
 * Draws a small keyboard preview: a rounded frame, then rows of rounded key rectangles with
 * centred labels, either a four-row Chinese 9-key layout or a four-row letter layout chosen by
 * chineseLayout. All layout math runs in unscaled units, because draw translates the canvas to the
 * bounds and scales it by scale before measuring. The alpha passed to setAlpha is stored and
 * multiplied into each colour's own alpha whenever draw sets a paint colour.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.keyboard.KeyboardThemePalette;

public final class KeyboardDrawable extends Drawable {

    /**
     * Shared by the frame and every key background, so its colour and alpha are set again before
     * each shape.
     */
    public final Paint keyPaint;

    public final Paint labelPaint;

    public final boolean chineseLayout;

    /**
     * Canvas scale factor; bounds 200 px wide with scale 2 lay out as 100 units.
     */
    public final float scale;

    public final ThemePalette theme;

    /**
     * Range 0–255; draw applies it on top of each colour's own alpha.
     */
    private int alpha = 255;

    public KeyboardDrawable(ThemePalette theme, boolean chineseLayout, float scale) {
        this.theme = theme;
        this.chineseLayout = chineseLayout;
        this.scale = scale;
        this.keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes the x passed to drawText the key's horizontal middle.
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        // Every exit path, including the early return below, restores this save.
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(scale, scale);

        float w = getBounds().width() / scale;
        float h = getBounds().height() / scale;

        KeyboardThemePalette palette = new KeyboardThemePalette(theme.isDark);
        float pad = 8f;

        int frameColor = theme.isDark ? palette.onSurface : Color.rgb(226, 227, 232);
        keyPaint.setColor(frameColor);
        // Integer scaling: a colour alpha of 255 with alpha 128 gives 255*128/255 = 128.
        keyPaint.setAlpha(Color.alpha(frameColor) * alpha / 255);
        canvas.drawRoundRect(0, 0, w, h, 8f, 8f, keyPaint);

        float contentW = w - pad * 2;
        float contentH = h - pad * 2;
        // With 8 units of padding per side, bounds of 16 units or less show only the frame.
        if (contentW <= 0 || contentH <= 0) {
            canvas.restore();
            return;
        }

        List<List<String>> rows;
        if (chineseLayout) {
            List<String> c1 = xa.l_2.R("，", "'词", "ABC", "DEF", "⌫");
            List<String> c2 = xa.l_2.R("。", "GHI", "JKL", "MNO", "重输");
            List<String> c3 = xa.l_2.R("？", "PQRS", "TUV", "WXYZ", "换行");
            List<String> c4 = xa.l_2.R("符号", "123", "空格", "中/英");
            rows = xa.l_2.R(c1, c2, c3, c4);
        } else {
            List<String> qRow = new ArrayList<>();
            for (char c : "qwertyuiop".toCharArray()) {
                qRow.add(String.valueOf(c));
            }
            List<String> aRow = new ArrayList<>();
            for (char c : "asdfghjkl".toCharArray()) {
                aRow.add(String.valueOf(c));
            }
            Collection<String> shiftKey = (Collection<String>) sc.a_2.w("⇧");
            List<String> zRow = new ArrayList<>();
            for (char c : "zxcvbnm".toCharArray()) {
                zRow.add(String.valueOf(c));
            }
            // Shift key, the letter keys, then backspace.
            List<String> shiftRow = xa.k_2.u0(shiftKey, zRow);
            shiftRow = xa.k_2.u0(shiftRow, (Iterable<String>) sc.a_2.w("⌫"));
            List<String> bottomRow = xa.l_2.R("123", "，", "空格", "中/英", "换行");
            rows = xa.l_2.R(qRow, aRow, shiftRow, bottomRow);
        }

        int rowCount = rows.size();
        // Three-unit gaps separate the rows; contentH 100 with four rows gives (100 - 9) / 4 =
        // 22.75.
        float rowH = (contentH - (rowCount - 1) * 3) / rowCount;
        float radius = 2f;

        int textColor = theme.isDark ? Color.WHITE : Color.BLACK;
        labelPaint.setColor(textColor);
        labelPaint.setAlpha(Color.alpha(textColor) * alpha / 255);

        int rowIndex = 0;
        for (List<String> rowKeys : rows) {
            float indentX = 0f;
            // Only the second letter row is inset, by 4.5% of the content width on each side,
            // since indentX is subtracted twice below.
            if (!chineseLayout && rowIndex == 1) {
                indentX = contentW * 0.045f;
            }

            // The space key is three times as wide as the other keys.
            float totalWeight = 0f;
            for (String key : rowKeys) {
                totalWeight += ("空格".equals(key) ? 3f : 1f);
            }
            // The bottom letter row has weight 7 and four gaps, so contentW 184 gives (184 - 12) /
            // 7 ≈ 24.6 per key and ≈ 73.7 for the space key.
            float keyW = (contentW - indentX * 2 - (rowKeys.size() - 1) * 3) / totalWeight;

            float x = pad + indentX;
            for (String key : rowKeys) {
                float kw = keyW * ("空格".equals(key) ? 3f : 1f);
                float top = pad + rowIndex * (rowH + 3);

                keyPaint.setColor(palette.surface);
                keyPaint.setAlpha(Color.alpha(palette.surface) * alpha / 255);
                canvas.drawRoundRect(x, top, x + kw, top + rowH, radius, radius, keyPaint);

                // Capped by 35% of row height and 90% of width per character, then clamped to 5–8;
                // "PQRS" at kw 20 gives min(7.7, 4.5) = 4.5, raised to 5.
                float textSize = Math.min(rowH * 0.35f, kw / Math.max(1, key.length()) * 0.9f);
                textSize = Math.max(5f, Math.min(textSize, 8f));
                labelPaint.setTextSize(textSize);
                // Ascent is negative and descent positive, so subtracting their average centres
                // the glyphs vertically on the row's middle.
                float textBaseline = top + rowH / 2 - (labelPaint.descent() + labelPaint.ascent()) / 2;
                canvas.drawText(key, x + kw / 2, textBaseline, labelPaint);

                // The 3-unit step matches the gap subtracted when keyW was computed, so the row
                // ends at the content edge.
                x += kw + 3;
            }

            rowIndex++;
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Kept for draw, which resets both paints' colours and then applies this value.
        this.alpha = alpha;
        keyPaint.setAlpha(alpha);
        labelPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        keyPaint.setColorFilter(colorFilter);
        labelPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
