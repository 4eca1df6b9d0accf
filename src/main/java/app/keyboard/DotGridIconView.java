/*
 * Draws a small filled icon centered in the view, scaled from a 32-unit design grid to a 32 dp
 * square through the host bar; the label chooses between a 3x3 block grid and a keyboard-like
 * layout.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class DotGridIconView extends View {
    public final CandidateBar host;
    public final String label;
    public final android.graphics.Paint paint;

    public DotGridIconView(boolean accent, CandidateBar candidateBar, int color, String label, Context context) {
        super(context);
        this.host = candidateBar;
        this.label = label;
        // Paint flag 1 is Paint.ANTI_ALIAS_FLAG; the fill is the host's second accent color when
        // accent is set, otherwise the given color.
        android.graphics.Paint paint = new android.graphics.Paint(1);
        paint.setColor(accent ? candidateBar.accentColor2 : color);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = this.host.dpToPx(32);
        float scale = size / 32.0f;
        canvas.save();
        // Centers the square, then scales one grid unit to size/32 pixels; e.g. if dpToPx(32)
        // returns 64, the scale is 2.
        canvas.translate((getWidth() - size) / 2.0f, (getHeight() - size) / 2.0f);
        canvas.scale(scale, scale);
        android.graphics.Paint paint = this.paint;
        // Drawn on a 32x32 grid: a 3x3 block grid for "nine", otherwise a keyboard-like layout.
        if (kb.i_2.a(this.label, "nine")) {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    // 8-unit cells on a 10-unit pitch start at 2, 12 and 22, so the last one ends
                    // at 30.
                    float left = (column * 10.0f) + 2.0f;
                    float top = (row * 10.0f) + 2.0f;
                    canvas.drawRoundRect(left, top, left + 8.0f, top + 8.0f, 1.5f, 1.5f, paint);
                }
            }
        } else {
            for (int row = 0; row < 2; row++) {
                for (int column = 0; column < 4; column++) {
                    // Four 6-unit keys per row on an 8-unit pitch span 1 to 31; the final
                    // rectangle adds a wide bar, 8 to 24, below both rows.
                    float left = (column * 8.0f) + 1.0f;
                    float top = (row * 10.0f) + 2.0f;
                    canvas.drawRoundRect(left, top, left + 6.0f, top + 7.0f, 1.5f, 1.5f, paint);
                }
            }
            canvas.drawRoundRect(8.0f, 23.0f, 24.0f, 30.0f, 1.5f, 1.5f, paint);
        }
        canvas.restore();
    }
}
