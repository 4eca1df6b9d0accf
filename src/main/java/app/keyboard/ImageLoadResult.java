package app.keyboard;

import android.graphics.Bitmap;
import android.view.View;

import images.ImageCache;

/**
 * Receives the bitmap of one LookupImageView load (null when the load failed). A result whose
 * token is no longer the view's loadToken belongs to an older load or to a detached view and is
 * dropped. A bitmap is cached under its source and shown while the view is enabled. Without one,
 * the skeleton goes, the placeholder (or else the empty label) shows and the view's fallback runs.
 */
public final class ImageLoadResult implements jb.l_2 {
    public final long token;
    public final LookupImageView view;
    public final String source;

    public ImageLoadResult(long token, LookupImageView view, String source) {
        this.token = token;
        this.view = view;
        this.source = source;
    }

    @Override
    public Object a(Object value) {
        LookupImageView view = this.view;
        if (view.loadToken != this.token) {
            return wa.k_2.a;
        }
        view.pendingLoad = null;
        view.skeleton.setVisibility(View.GONE);
        Bitmap bitmap = (Bitmap) value;
        if (bitmap == null) {
            if (view.placeholderRes != null) {
                view.showPlaceholder();
            } else {
                view.emptyLabel.setVisibility(View.VISIBLE);
            }
            jb.a_2 fallback = view.fallback;
            if (fallback != null) {
                fallback.b();
            }
            return wa.k_2.a;
        }
        ImageCache cache = view.cache;
        if (cache != null) {
            ((BitmapCache) cache.memoryCache).put(this.source, bitmap);
        }
        if (((Boolean) ((jb.a_2) view.enabled).b()).booleanValue()) {
            view.hasImage = true;
            view.imageView.setScaleType(view.scaleType);
            view.imageView.setImageBitmap(bitmap);
            view.emptyLabel.setVisibility(View.GONE);
        }
        return wa.k_2.a;
    }
}
