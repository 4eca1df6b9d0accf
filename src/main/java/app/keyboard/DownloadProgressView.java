/*
 * Draws a bottom overlay. It consists of a band 28dp high in a fixed color, a shimmer that moves
 * across the band while downloading is set, the label 8dp from the left and 10dp above the bottom,
 * and a 4dp bar whose gradient starts at theme.skeletonColor. A fraction below 1 fills the bar in
 * proportion, a null fraction pulses a full-width bar, and a fraction of 1 or more draws no bar.
 * The setters only store values, so a redraw must be requested elsewhere unless an animating state
 * is already posting frames.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;

import app.util3.AppUtils;

public final class DownloadProgressView extends View {
    public Float fraction;
    public final LookupImageView theme;
    public String label;
    public final Paint paint;
    public boolean downloading;

    public DownloadProgressView(Context context, LookupImageView theme) {
        super(context);
        this.theme = theme;
        this.paint = new Paint(1);
        this.label = "";
    }

    public final boolean getDownloading() {
        return this.downloading;
    }

    public final Float getFraction() {
        return this.fraction;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = this.getResources().getDisplayMetrics().density;
        // Top of the band, measured up from the bottom edge.
        float barTop = (float)this.getHeight() - 28.0f * density;
        Paint paint = this.paint;
        paint.setColor(-184549376);
        canvas.drawRect(0.0f, barTop, (float)this.getWidth(), (float)this.getHeight(), paint);
        if (this.downloading) {
            paint.setAlpha(255);
            float width = (float)this.getWidth();
            // The centre sweeps from −0.5 to 1.5 widths once per second; 250ms into a second puts
            // it at 0, and 750ms puts it at the full width.
            float shimmerCenter = ((float)(SystemClock.uptimeMillis() % 1000L) / 1000.0f * 2.0f - 0.5f) * width;
            float shimmerHalfWidth = 0.9f * (float)this.getWidth();
            paint.setShader(new LinearGradient(shimmerCenter - shimmerHalfWidth, 0.0f, shimmerCenter + shimmerHalfWidth, 0.0f, new int[]{16777215, 1895825407, 16777215}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0f, barTop, (float)this.getWidth(), (float)this.getHeight(), paint);
            paint.setShader(null);
            // Posts another frame so the shimmer keeps moving while downloading stays true.
            this.postInvalidateOnAnimation();
        }
        paint.setColor(-1);
        paint.setTextSize(11.0f * this.getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(this.label, density * 8.0f, (float)this.getHeight() - 10.0f * density, paint);
        Float fraction = this.fraction;
        paint.setShader(new LinearGradient(0.0f, 0.0f, (float)this.getWidth(), 0.0f, new int[]{this.theme.skeletonColor, -30643, -13133}, null, Shader.TileMode.CLAMP));
        if (fraction != null && fraction.floatValue() < 1.0f) {
            // Out-of-range values are clamped, so a negative fraction draws an empty bar.
            float clamped = AppUtils.clampFloat(fraction.floatValue(), 0.0f, 1.0f);
            canvas.drawRect(0.0f, (float)this.getHeight() - 4.0f * density, (float)this.getWidth() * clamped, (float)this.getHeight(), paint);
        } else if (fraction == null) {
            // Alpha swings between 120 and 240 with a period of about 3.8 seconds (2π × 600ms),
            // and the next frame is posted for as long as fraction stays null.
            paint.setAlpha((int)(60.0 * Math.sin((double)SystemClock.uptimeMillis() / 600.0) + 180.0));
            canvas.drawRect(0.0f, (float)this.getHeight() - 4.0f * density, (float)this.getWidth(), (float)this.getHeight(), paint);
            this.postInvalidateOnAnimation();
        }
        // The paint is reused, so the shader and alpha are reset for the next draw.
        paint.setShader(null);
        paint.setAlpha(255);
    }

    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public final void setFraction(Float fraction) {
        this.fraction = fraction;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
