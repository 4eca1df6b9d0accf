package images;

import app.keyboard.BitmapCache;

/**
 * Bitmap pool of one commerce panel, kept in memory for as many images as the panel shows at
 * once (entries counts images, not bytes). The panel clears it when its list changes.
 */
public final class ImageCache {
    public final BitmapCache memoryCache;

    public ImageCache(int entries) {
        this.memoryCache = new BitmapCache(Math.max(1, entries), 0);
    }

    public final void clear() {
        memoryCache.evictAll();
    }
}
