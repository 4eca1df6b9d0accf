// Stand-in for appcompat's androidx.appcompat.widget.ResourceManagerInternal: drawables read through the
// context, and the shared cache of PorterDuff colour filters per colour and mode.
package tint;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public class TintFilterCache {
    private static final int MAX_FILTERS = 6;
    private static final Map<Long, PorterDuffColorFilter> FILTERS = new java.util.LinkedHashMap<Long, PorterDuffColorFilter>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, PorterDuffColorFilter> eldest) {
            return size() > MAX_FILTERS;
        }
    };

    /**
     * Returns the context's drawable as loaded and untinted, whereas appcompat's
     * ResourceManagerInternal also applies its tint lists to the drawables it hands out.
     */
    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        long key = ((long) mode.ordinal() << 32) | (color & 0xFFFFFFFFL);
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
