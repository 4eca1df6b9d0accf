/*
 * A FrameLayout showing a centered state panel: a 120dp artwork decoded from the PanelState's icon
 * resource, a title, and optionally a detail message and a retry button. The decoded bitmap is
 * downsampled and kept in a shared buffer keyed by resource, night mode and pixel size, and access
 * is serialised by locking StorageConfig.instance. The two-argument constructor only sets the
 * measuring mode and adds no children. addRetryButton needs the tagged content layout, which only
 * the full constructor creates.
 */
package app.customer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.ButtonStyle;
import app.keyboard.PanelState;
import app.keyboard.StorageConfig;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import jb.a_2;

public final class CommerceStateView extends FrameLayout {

    /**
     * 0 makes the height equal the available width, 2 fits a box with a 3:4 width-to-height ratio,
     * and any other value, including the 1 set by the full constructor, measures normally.
     */
    public final int mode;

    public CommerceStateView(Context context, PanelState panelState, String title, String message, int flags) {
        super(context);
        this.mode = 1;
        String detailText;
        // Flag bit 8 drops the message. Bit 0x10 clear selects the compact style, which uses an
        // 80dp rather than a 128dp minimum height and never shows the detail text.
        if ((flags & 8) != 0) {
            detailText = null;
        } else {
            detailText = message;
        }
        boolean compact = (flags & 0x10) == 0;
        int sampleSize = 1;
        UiFactory uiFactory = new UiFactory(context);
        setMinimumHeight(uiFactory.dpToPx(compact ? 80 : 128));
        setPadding(uiFactory.dpToPx(16), uiFactory.dpToPx(8), uiFactory.dpToPx(16), uiFactory.dpToPx(8));
        LinearLayout content = uiFactory.createLinearLayout(17);
        content.setTag("commerce.state.content");
        ImageView artwork = new ImageView(context);
        artwork.setTag("commerce.state.artwork");
        StorageConfig cache = StorageConfig.instance;
        int drawableId = panelState.iconRes;
        Bitmap bitmap;
        // Holding the shared instance's lock makes lookup, decode and insert one step across all
        // views that use the buffer.
        synchronized (cache) {
            int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
            // The 120dp artwork size in pixels, clamped to at least 1 so the sampling loop
            // compares against a positive target.
            int targetSize = (int) (120 * context.getResources().getDisplayMetrics().density);
            if (targetSize < 1) {
                targetSize = 1;
            }
            // The key includes night mode and pixel size, so a theme or density change never
            // reuses a bitmap decoded for another configuration.
            String cacheKey = drawableId + ":" + nightMode + ":" + targetSize;
            bitmap = (Bitmap) StorageConfig.defaultBuffer.get(cacheKey);
            if (bitmap == null) {
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                // A bounds-only decode reads the image size without allocating pixels; inScaled
                // false keeps the raw resource size, so the sampling works on real pixel counts.
                boundsOptions.inJustDecodeBounds = true;
                boundsOptions.inScaled = false;
                BitmapFactory.decodeResource(context.getResources(), drawableId, boundsOptions);
                // Largest power-of-two sample size that keeps both sides at least targetSize.
                while (true) {
                    int outWidth = boundsOptions.outWidth;
                    int nextSampleSize = sampleSize * 2;
                    // E.g. a 1000x800 image with a 240px target: a sample size of 2 gives 500x400,
                    // which fits. A size of 4 gives 250x200, and 200 is under 240, so the loop
                    // stops and keeps 2.
                    if (outWidth / nextSampleSize < targetSize || boundsOptions.outHeight / nextSampleSize < targetSize) {
                        break;
                    }
                    sampleSize = nextSampleSize;
                }
                Resources resources = context.getResources();
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inScaled = false;
                decodeOptions.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeResource(resources, drawableId, decodeOptions);
                // Only a successful decode is cached, so a failed one is retried by the next view.
                if (bitmap != null) {
                    StorageConfig.defaultBuffer.put(cacheKey, bitmap);
                } else {
                    bitmap = null;
                }
            }
        }
        artwork.setImageBitmap(bitmap);
        artwork.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artwork.setImportantForAccessibility(2);
        content.addView(artwork, new LinearLayout.LayoutParams(uiFactory.dpToPx(120), uiFactory.dpToPx(120)));
        TextView titleView = UiFactory.createTextView(uiFactory, title, 13.0f, 0, false, true, 2, 12);
        titleView.setGravity(17);
        titleView.setMinHeight(uiFactory.dpToPx(18));
        content.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        // The detail view appears only in the non-compact style, for a non-null message for which
        // pb.h_2.p0 returns false.
        if (!compact && detailText != null && !pb.h_2.p0(detailText)) {
            TextView detailView = UiFactory.createTextView(uiFactory, detailText, 12.0f, uiFactory.secondaryTextColor, false, false, 2, 24);
            detailView.setGravity(17);
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-1, -2);
            detailParams.topMargin = uiFactory.dpToPx(8);
            content.addView(detailView, detailParams);
        }
        addView(content, new FrameLayout.LayoutParams(-1, -2, 17));
    }

    /**
     * Adds a button with fixed text below the existing content; the given label is used only as
     * the button's tag. Only call this on a view from the full constructor, because
     * findViewWithTag returns null when the tagged layout is absent.
     */
    public final void addRetryButton(String label, final a_2 onRetry, final a_2 onClick) {
        final UiFactory uiFactory = new UiFactory(getContext());
        LinearLayout linearLayout = (LinearLayout) findViewWithTag("commerce.state.content");
        TextDrawableButton retryButton = UiFactory.createButton(uiFactory, "\u91cd\u8bd5", ButtonStyle.PRIMARY, false, 14.0f, onRetry, onClick, 4);
        retryButton.setTag(label);
        retryButton.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.selectedColor, 8, 0, 0, 12));
        retryButton.setTextColor(uiFactory.selectedTextColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(uiFactory.dpToPx(96), uiFactory.dpToPx(32));
        layoutParams.topMargin = uiFactory.dpToPx(8);
        linearLayout.addView(retryButton, layoutParams);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = this.mode;
        switch (i) {
            case 0:
                // Mode 0 ignores the height spec and makes the height exactly the available width.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY));
                break;
            case 2:
                int sizeP = View.MeasureSpec.getSize(heightMeasureSpec);
                // E.g. with 600x1000 available, width is min(600, 750) = 600 and height is 800;
                // with 900x800, width is min(900, 600) = 600 and height is 800.
                int size2 = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), (sizeP * 3) / 4);
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(size2, 1073741824), View.MeasureSpec.makeMeasureSpec((size2 * 4) / 3, 1073741824));
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    public CommerceStateView(Context context, int mode) {
        super(context);
        this.mode = mode;
    }
}
