/*
 * Shows one thumbnail for a LabelSource, picking an image address from its title or subtitle and
 * loading it lazily. The first load waits until the view is marked ready, attached, measured and
 * actually on screen; a pre-draw listener re-checks this each frame until it holds. Bitmaps come
 * from the memory cache when present, otherwise from ImageLoader2 while a shimmer skeleton shows.
 * Each request bumps loadToken, and detaching cancels the pending request and clears the image.
 * The `enabled` callback is consulted at every step; when it returns false, nothing loads and the
 * skeleton hides.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.core.ClickDispatcher;
import app.customer.CustomerLoadAction;
import app.octopus.LabelSource;
import app.util.MiscUtils;
import images.ImageCache;

public final class LookupImageView extends FrameLayout {
    /**
     * True only after a cached bitmap has been shown here; detach resets it.
     */
    public boolean hasImage;
    public final LabelSource item;
    /**
     * Guards against starting a second load while one is in progress; cleared again on attach and
     * on detach.
     */
    public boolean loading;
    public final DownloadProgressView progress;
    /**
     * Set once by allowLoad(); until then tryLoad never starts a load.
     */
    public boolean ready;
    public final kotlin.jvm.internal.Lambda enabled;
    /**
     * Tracks whether preDrawListener is registered so removePreDrawListener only removes it when
     * it was added.
     */
    public boolean preDrawPending;
    public final Rect visibleRect;
    public final PreDrawDispatcher preDrawListener;
    public final int skeletonColor;
    public final ImageView imageView;
    public final ImageLoader2 loader;
    public Integer placeholderRes;
    public final ImageCache cache;
    /**
     * Incremented by every load and by detach; each loader request is handed the value current at
     * the time it was started.
     */
    public long loadToken;
    public final ImageView.ScaleType scaleType;
    public final View skeleton;
    public final TextView emptyLabel;
    public final jb.a_2 fallback;
    /**
     * Cancel action returned by the loader for the request in flight; run and cleared on detach.
     */
    public jb.a_2 pendingLoad;

    public LookupImageView(Context context, LabelSource item, ImageCache imageCache, ImageLoader2 imageLoader2, ImageView.ScaleType scaleType, jb.a_2 customerLoadAction, jb.a_2 action) {
        super(context);
        imageLoader2.getClass();
        scaleType.getClass();
        this.item = item;
        this.cache = imageCache;
        this.loader = imageLoader2;
        this.fallback = customerLoadAction;
        this.enabled = (kotlin.jvm.internal.Lambda) action;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        this.imageView = imageView;
        this.scaleType = scaleType;
        // Night mode is UI_MODE_NIGHT_YES (32) under the UI_MODE_NIGHT_MASK (0x30); it picks the
        // text, skeleton and background colours.
        boolean z = (getResources().getConfiguration().uiMode & 0x30) == 32;
        TextView textView = new TextView(context);
        textView.setText("暂无图片");
        textView.setGravity(17);
        textView.setTextSize(11.0f);
        textView.setTextColor(z ? -5590085 : -11445403);
        this.emptyLabel = textView;
        View view = new View(context);
        view.setTag("lookup-thumbnail-skeleton");
        view.setImportantForAccessibility(2);
        // Corner radius for the shimmer is 4dp converted to pixels with the display density.
        view.setBackground(new ShimmerDrawable(z ? -13420482 : -2170139, z, 4 * view.getResources().getDisplayMetrics().density));
        view.setVisibility(8);
        this.skeleton = view;
        this.visibleRect = new Rect();
        this.preDrawListener = new PreDrawDispatcher(this, 1);
        this.skeletonColor = new ThemeColors(z).selected;
        DownloadProgressView downloadProgressView = new DownloadProgressView(context, this);
        downloadProgressView.setVisibility(8);
        this.progress = downloadProgressView;
        // Children stack in this order: image, skeleton, empty label, then the progress bar, so
        // later ones draw over the image.
        addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        addView(view, new FrameLayout.LayoutParams(-1, -1));
        addView(textView, new FrameLayout.LayoutParams(-1, -1));
        // The progress bar spans the full width, is 28dp high and sits at Gravity.BOTTOM (80).
        addView(downloadProgressView, new FrameLayout.LayoutParams(-1, (int) (28 * getResources().getDisplayMetrics().density), 80));
        setBackgroundColor(z ? -13420482 : -2170139);
    }

    /**
     * Convenience overload: bit 4 of `i` drops the cache (null) and bit 16 forces FIT_CENTER; the
     * fallback is always null here.
     */
    public LookupImageView(Context context, LabelSource labelSource, ImageCache imageCache, ImageLoader2 imageLoader2, ImageView.ScaleType scaleType, jb.a_2 action, int i) {
        this(context, labelSource, (i & 4) != 0 ? null : imageCache, imageLoader2, (i & 16) != 0 ? ImageView.ScaleType.FIT_CENTER : scaleType, null, action);
    }

    /**
     * Does nothing until setPlaceholder has stored a resource; it always uses FIT_CENTER, whatever
     * scale type the view was given.
     */
    public final void showPlaceholder() {
        Integer num = this.placeholderRes;
        if (num != null) {
            ImageView imageView = this.imageView;
            imageView.setImageResource(num.intValue());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.emptyLabel.setVisibility(8);
            this.skeleton.setVisibility(8);
        }
    }

    public final void allowLoad() {
        this.ready = true;
    }

    /**
     * Tries the title before the subtitle. Example: a title that is not a secure https address and
     * an https subtitle return the subtitle. If neither passes, the first entry that pb.h_2.p0
     * rejects is returned, else null.
     */
    public final String pickSource() {
        Object next;
        LabelSource labelSource = this.item;
        // A null item yields two null entries, so both passes find nothing and the result is null.
        List sources = xa.i_2.P(new String[]{labelSource != null ? labelSource.getTitle() : null, labelSource != null ? labelSource.getSubtitle() : null});
        Iterator it = sources.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (MiscUtils.isSecureHttpsUrl((String) next)) {
                break;
            }
        }
        String str = (String) next;
        if (str != null) {
            return str;
        }
        Iterator it2 = sources.iterator();
        while (true) {
            if (!it2.hasNext()) {
                next = null;
                break;
            }
            next = it2.next();
            if (!pb.h_2.p0((String) next)) {
                break;
            }
        }
        return (String) next;
    }

    public final void removePreDrawListener() {
        // The observer can be replaced when the view is re-attached, so removal is only tried on a
        // live observer.
        if (this.preDrawPending && getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }
        this.preDrawPending = false;
    }

    /**
     * Called from attach and from the pre-draw listener; it starts at most one load per attachment
     * because `loading` is set first.
     */
    public final void tryLoad() {
        if (this.ready && !this.loading && isAttachedToWindow()) {
            // When loading is disabled, the listener is dropped so frames stop triggering checks.
            if (!((Boolean) ((jb.a_2) this.enabled).b()).booleanValue()) {
                removePreDrawListener();
                this.skeleton.setVisibility(8);
                return;
            }
            // Requires a non-zero size, the view and its window both visible (0 is VISIBLE), and
            // some part of it on screen; otherwise the listener stays and the check repeats on the
            // next frame.
            if (getWidth() > 0 && getHeight() > 0 && isShown() && getWindowVisibility() == 0 && getGlobalVisibleRect(this.visibleRect)) {
                this.loading = true;
                removePreDrawListener();
                loadImage();
            }
        }
    }

    public final boolean getHasImage() {
        return this.hasImage;
    }

    /**
     * With loading disabled it blanks the image, skeleton and label. Without a source it shows the
     * placeholder. Otherwise it uses a cached bitmap at once or starts an async load.
     */
    public final void loadImage() {
        if (!((Boolean) ((jb.a_2) this.enabled).b()).booleanValue()) {
            this.imageView.setImageDrawable(null);
            this.skeleton.setVisibility(8);
            this.emptyLabel.setVisibility(8);
            return;
        }
        String pickSource = pickSource();
        if (pickSource == null) {
            showPlaceholder();
            return;
        }
        // The token is bumped even on a cache hit, so any earlier request now carries an older
        // value.
        long j = this.loadToken + 1;
        this.loadToken = j;
        ImageCache imageCache = this.cache;
        // The cache lookup is keyed by the chosen address string.
        Bitmap bitmap = imageCache != null ? (Bitmap) ((BitmapCache) imageCache.memoryCache).get(pickSource) : null;
        if (bitmap != null) {
            if (((Boolean) ((jb.a_2) this.enabled).b()).booleanValue()) {
                this.hasImage = true;
                this.imageView.setScaleType(this.scaleType);
                this.imageView.setImageBitmap(bitmap);
                this.emptyLabel.setVisibility(8);
                this.skeleton.setVisibility(8);
                return;
            }
            return;
        }
        if (((Boolean) ((jb.a_2) this.enabled).b()).booleanValue()) {
            this.emptyLabel.setVisibility(8);
            this.skeleton.setVisibility(0);
            // The skeleton stays visible until the loader reports back through ImageLoadResult,
            // which receives this request's token.
            this.pendingLoad = this.loader.load(pickSource, new ImageLoadResult(j, this, pickSource));
        }
    }

    /**
     * A cache miss for a ready, enabled view with a source defers the load to tryLoad and the
     * pre-draw listener. Every other case (cached, not ready, disabled or no source) calls
     * loadImage straight away, which shows the cached image, the placeholder or a blank.
     */
    @Override // android.view.ViewGroup, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resets the flag left by an earlier attachment so tryLoad can start again.
        this.loading = false;
        String pickSource = pickSource();
        if (this.ready && ((Boolean) ((jb.a_2) this.enabled).b()).booleanValue() && pickSource != null) {
            ImageCache imageCache = this.cache;
            if ((imageCache != null ? (Bitmap) ((BitmapCache) imageCache.memoryCache).get(pickSource) : null) == null) {
                this.emptyLabel.setVisibility(8);
                this.skeleton.setVisibility(0);
                // Set before registering so removePreDrawListener knows to remove the listener
                // when the load starts or the view detaches.
                this.preDrawPending = true;
                getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
                tryLoad();
                return;
            }
        }
        this.loading = true;
        loadImage();
    }

    /**
     * Undoes the attach work: removes the listener, bumps the token, cancels the pending request
     * and drops the bitmap, then calls the superclass last.
     */
    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        removePreDrawListener();
        this.loading = false;
        this.hasImage = false;
        this.skeleton.setVisibility(8);
        this.loadToken++;
        jb.a_2 action = this.pendingLoad;
        if (action != null) {
            action.b();
        }
        this.pendingLoad = null;
        this.imageView.setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    /**
     * Stores the resource and shows it now only if pb.h_2.p0 holds for both title and subtitle;
     * otherwise it is shown later, when pickSource finds no address.
     */
    public final void setPlaceholder(int i) {
        this.placeholderRes = Integer.valueOf(i);
        LabelSource labelSource = this.item;
        List sources = xa.i_2.P(new String[]{labelSource != null ? labelSource.getTitle() : null, labelSource != null ? labelSource.getSubtitle() : null});
        boolean z = true;
        if (!sources.isEmpty()) {
            Iterator it = sources.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (!pb.h_2.p0((String) it.next())) {
                        z = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (z) {
            showPlaceholder();
        }
    }

    /**
     * Shows the bottom progress bar with a label and an optional fraction. Passing an action makes
     * the bar clickable and turns the downloading state off.
     */
    public final void showProgress(String label, Float f, jb.a_2 action) {
        DownloadProgressView downloadProgressView = this.progress;
        downloadProgressView.setLabel(label);
        downloadProgressView.setFraction(f);
        // Downloading shows only without a click action and with an unknown fraction or one below
        // 1. Examples: f=0.5 → true, f=1.0 → false, null → true.
        downloadProgressView.setDownloading(action == null && (f == null || f.floatValue() < 1.0f));
        downloadProgressView.setVisibility(0);
        downloadProgressView.setContentDescription(label);
        // ClickDispatcher kind 1 wraps the action; passing null removes any earlier click handler
        // and clickability together.
        downloadProgressView.setOnClickListener(action != null ? new ClickDispatcher(1, action) : null);
        downloadProgressView.setClickable(action != null);
        downloadProgressView.invalidate();
    }
}
