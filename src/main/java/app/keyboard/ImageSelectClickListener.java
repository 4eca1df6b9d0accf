/*
 * Click handler for one image tile in the product lookup view. It acts only when all four checks
 * pass: isCurrent still accepts the captured version, the tile is shown, the search state is not
 * loading, and either wordId is non-negative or willQueue is false. On success it dispatches the
 * image-select UI action and records the item in the selection host's store. It then reloads
 * content with the same state, currency check and image loader.
 */
package app.keyboard;

import android.view.View;
import android.widget.FrameLayout;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import app.functions.Action;

public final class ImageSelectClickListener implements View.OnClickListener {
    public final FrameLayout view;
    public final ProductSearchState state;
    public final int wordId;
    public final boolean willQueue;
    public final ProductLookupView selectionHost;
    public final ImageKey item;
    /**
     * Used for the currency check and the reload; it can be a different object from selectionHost,
     * whose store receives the selection.
     */
    public final ProductLookupView host;
    public final long version;
    public final kotlin.jvm.functions.Function0 isCurrent;
    public final ImageLoader2 imageFetcher;

    public ImageSelectClickListener(FrameLayout frameLayout, ProductSearchState productSearchState, int i, boolean z, ProductLookupView keyboardHost, ImageKey symbolItem, ProductLookupView keyboardHost2, long j, kotlin.jvm.functions.Function0 action, ImageLoader2 imageFetcher) {
        this.view = frameLayout;
        this.state = productSearchState;
        this.wordId = i;
        this.willQueue = z;
        this.selectionHost = keyboardHost;
        this.item = symbolItem;
        this.host = keyboardHost2;
        this.version = j;
        this.isCurrent = action;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public final void onClick(View v) {
        ProductSearchState state = this.state;
        kotlin.jvm.functions.Function0 action = this.isCurrent;
        ImageLoader2 imageFetcher = this.imageFetcher;
        ProductLookupView keyboardHost = this.host;
        // Example: wordId -1 with willQueue true is ignored, while wordId -1 with willQueue false
        // goes ahead.
        if (ProductLookupView.isCurrent(keyboardHost, this.version, action) && this.view.isShown() && !state.loading && (this.wordId >= 0 || !this.willQueue)) {
            ActionDispatch.dispatchAction(this.view, UiAction.IMAGE_SELECT);
            this.selectionHost.selectionStore.select(this.item);
            ProductLookupView.reloadContent(keyboardHost, state, action, imageFetcher);
        }
    }
}
