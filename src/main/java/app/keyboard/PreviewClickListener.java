/*
 * Click handler for an image preview frame. It acts only if ProductLookupView.isCurrent accepts
 * the stored long value and timeout, the frame is shown and the search state is not loading. It
 * then dispatches the IMAGE_PREVIEW action from the frame, records the image key as the sink's
 * selected item, and reloads the target's content with the same state, timeout and loader.
 */
package app.keyboard;

import android.view.View;
import android.widget.FrameLayout;

import app.octopus.ActionDispatch;
import app.octopus.UiAction;

public final class PreviewClickListener implements View.OnClickListener {
    public final FrameLayout anchor;
    public final ProductSearchState container;
    public final jb.a_2 timeout;
    /**
     * A long value that isCurrent checks, together with timeout, before the click is handled.
     */
    public final long callback;
    public final ImageKey key;
    public final ProductLookupView sink;
    public final ImageLoader2 state;
    public final ProductLookupView target;

    public PreviewClickListener(FrameLayout frameLayout, ProductSearchState productSearchState, ProductLookupView productLookupView, ImageKey imageKey, ProductLookupView productLookupView2, long callback, jb.a_2 timeout, ImageLoader2 imageLoader2) {
        this.anchor = frameLayout;
        this.container = productSearchState;
        this.sink = productLookupView;
        this.key = imageKey;
        this.target = productLookupView2;
        this.callback = callback;
        this.timeout = timeout;
        this.state = imageLoader2;
    }

    @Override
    public final void onClick(View view) {
        ProductSearchState productSearchState = this.container;
        jb.a_2 timeout = this.timeout;
        ImageLoader2 imageLoader2 = this.state;
        ProductLookupView productLookupView = this.target;
        if (ProductLookupView.isCurrent(productLookupView, this.callback, timeout)) {
            FrameLayout frameLayout = this.anchor;
            // Clicks are ignored while the frame is hidden or the search state is loading.
            if (frameLayout.isShown() && !productSearchState.loading) {
                ActionDispatch.dispatchAction(frameLayout, UiAction.IMAGE_PREVIEW);
                // The selection is stored before the reload runs.
                this.sink.selectedItem = this.key;
                ProductLookupView.reloadContent(productLookupView, productSearchState, timeout, imageLoader2);
            }
        }
    }
}
