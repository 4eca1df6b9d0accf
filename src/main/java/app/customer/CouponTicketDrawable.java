/*
 * Draws a coupon ticket background by rendering the ticket resource drawable once into a
 * fixed-size bitmap for each night-mode setting, then wrapping that bitmap in a NinePatchDrawable
 * built from a hand-made chunk so it stretches to any bounds. A dashed separator is painted over
 * it, 36dp above the bottom edge. The bitmap cache is static and shared by all instances under
 * cacheLock, and each instance keeps the bitmap alive through its own NinePatchDrawable. Alpha and
 * color filter changes go to both the nine-patch and the dash paint, so the two layers stay in
 * step.
 */
package app.customer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import app.bridge3.BridgeAction;

import com.ralvevia.bazhuayu.R;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;

public final class CouponTicketDrawable extends Drawable {
    /**
     * Used only as the monitor that guards bitmapCache, because the map itself is not
     * synchronized.
     */
    public static final BridgeAction cacheLock = new BridgeAction(11);
    /**
     * Keyed by the night-mode bits of uiMode, so there is at most one entry per night-mode value.
     * The weak values let a bitmap be collected once no ticket drawable holds it, and the next
     * constructor then renders it again.
     */
    public static final LinkedHashMap<Integer, WeakReference<Bitmap>> bitmapCache = new LinkedHashMap<>();
    public final float density;
    public final NinePatchDrawable ticketPatch;
    public final Paint paint;
    public final boolean darkMode;
    public int alpha;

    public CouponTicketDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        darkMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Resources resources = context.getResources();
        Bitmap patchBitmap;
        synchronized (cacheLock) {
            // This is the same value darkMode was derived from, so a light instance and a dark
            // instance never share a bitmap.
            int instanceKey = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            WeakReference<Bitmap> bitmapWeakRef = bitmapCache.get(instanceKey);
            patchBitmap = bitmapWeakRef != null ? bitmapWeakRef.get() : null;
            // A recycled bitmap cannot be drawn, so it is treated as a cache miss and rendered
            // again.
            if (patchBitmap != null && patchBitmap.isRecycled()) {
                patchBitmap = null;
            }
            if (patchBitmap == null) {
                // The ticket is rendered once per night mode and shared between instances
                patchBitmap = Bitmap.createBitmap(1134, 348, Bitmap.Config.ARGB_8888);
                // A declared density of 480 makes the NinePatchDrawable scale the 1134x348 image
                // by the screen density divided by 480.
                patchBitmap.setDensity(480);
                Drawable ticketDrawable = context.getDrawable(R.drawable.octopus_commerce_coupon_ticket);
                if (ticketDrawable == null) {
                    // A missing resource aborts construction instead of caching an empty bitmap.
                    throw new IllegalArgumentException("Required value was null.");
                }
                ticketDrawable.setBounds(0, 0, patchBitmap.getWidth(), patchBitmap.getHeight());
                ticketDrawable.draw(new Canvas(patchBitmap));
                bitmapCache.put(instanceKey, new WeakReference<>(patchBitmap));
            }
        }
        // Nine-patch chunk: header (deserialized, 2 x divs, 2 y divs, 9 colors), seven zero ints for
        // offsets and padding, the x and y divs, then nine NO_COLOR entries
        byte[] ninePatchChunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                .put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9)
                .putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0)
                .putInt(48).putInt(1086).putInt(36).putInt(72)
                .putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1)
                .array();
        // The chunk above is 84 bytes: 4 + 28 + 16 + 36 for the header, the seven ints, the four
        // div ints and the nine colors. Its div values are bitmap pixel positions, so they must
        // change together with the 1134x348 size. The empty padding Rect gives this drawable zero
        // padding.
        Rect padding = new Rect();
        // The bitmap may be shared with other instances through the cache, so nothing here may
        // draw into it or recycle it.
        ticketPatch = new NinePatchDrawable(resources, patchBitmap, ninePatchChunk, padding, null);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the thin dashed stroke.
        paint = new Paint(1);
        // Starts fully opaque, and draw reapplies this value to the paint on every call.
        alpha = 255;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        ticketPatch.setBounds(bounds);
        ticketPatch.draw(canvas);
        // The stroke is half a dp wide, so shifting up by a quarter dp puts its lower edge exactly
        // 36dp above the bottom. At density 3 with bottom 300, the centre is 191.25 and the 1.5px
        // stroke spans 190.5 to 192.
        float dashlineY = getBounds().bottom - 36 * density - 0.25f * density;
        int dashlineColor = darkMode ? 0xFF555555 : 0xFFFFE4D6;
        paint.setColor(dashlineColor);
        // setColor also replaces the paint's alpha with the color's 0xFF, so the stored alpha has
        // to be applied after it.
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density / 2);
        // Dashes and gaps are both 2dp long.
        paint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));
        // The line is inset 12dp from each side of the bounds.
        float lineStartX = getBounds().left + 12 * density;
        float lineStopX = getBounds().right - 12 * density;
        canvas.drawLine(lineStartX, dashlineY, lineStopX, dashlineY, paint);
    }

    @Override
    public void setAlpha(int value) {
        alpha = value;
        // Only alpha is stored here; the color filter is kept by the nine-patch and the paint
        // themselves.
        ticketPatch.setAlpha(alpha);
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        ticketPatch.setColorFilter(filter);
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the ARGB bitmap can hold transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
