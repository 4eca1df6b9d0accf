/*
 * Opens a product's detail when its row is clicked, but only if the click belongs to the current
 * search session and the list is showing and not loading. On a valid click it dispatches a DETAIL
 * action from the container and invokes any stored hostState callback with TRUE. It then asks the
 * ProductExtension to run a CustomerSelectAction carrying the product id.
 */
package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;

import app.customer.CustomerSelectAction;
import app.customer.MultiStepCallback;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import dev.octopus.ime.extension.commerce.ProductExtension;
import kotlin.jvm.functions.Function0;

/**
 * 商品条目的点击监听器：会话仍有效且未在加载时，打开该商品的详情。
 */
public final class ProductDetailClickListener implements View.OnClickListener {
    public final ProductLookupView keyboard;
    public final long session;
    public final LinearLayout container;
    public final ProductSearchState state;
    public final Product item;
    public final Function0 callback;

    public ProductDetailClickListener(ProductLookupView keyboard, long session, LinearLayout container,
            ProductSearchState state, Product item, Function0 callback) {
        this.keyboard = keyboard;
        this.session = session;
        this.container = container;
        this.state = state;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ProductLookupView keyboard = this.keyboard;
        // Both the token match and isCurrent must pass, so a click on a listener built for an
        // older session does nothing.
        if (keyboard.requestToken == this.session
                && ProductLookupView.isCurrent(keyboard, this.session, this.callback)) {
            View container = this.container;
            // Clicks while the container is hidden, or while state.loading is true, are ignored.
            if (container.isShown() && !this.state.loading) {
                ActionDispatch.dispatchAction(container, UiAction.DETAIL);
                String id = this.item.productId;
                MultiStepCallback previousClose = keyboard.hostState;
                if (previousClose != null) {
                    // Runs before the extension action, and is skipped when no callback is stored.
                    previousClose.invoke(Boolean.TRUE);
                }
                bridge.Callback host = keyboard.extensionHost;
                // host.value is cast to ProductExtension, so any other type throws ClassCastException.
                ProductExtension extension = (ProductExtension) host.value;
                extension.runIfActive(new CustomerSelectAction(extension, id, 0));
            }
        }
    }
}
