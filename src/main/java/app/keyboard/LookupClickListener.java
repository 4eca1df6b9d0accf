/*
 * Click handler in a ProductLookupView that forwards clicks to the panel's ProductExtension. A
 * click is ignored once the panel no longer reports this id and callback as current, or when the
 * container is disabled. A primary click runs ProductActions of kind 2. Any other click runs a
 * CustomerSelectAction for the item's customerId.
 */
package app.keyboard;

import android.view.View;
import android.widget.FrameLayout;

import app.customer.CustomerSelectAction;
import app.customer.ProductActions;
import dev.octopus.ime.extension.commerce.ProductExtension;
import app.octopus.CustomerNavigationSelection;

public final class LookupClickListener implements View.OnClickListener {
    public final FrameLayout container;
    public final boolean isPrimary;
    public final ProductLookupView panel;
    public final CustomerNavigationSelection item;
    public final long id;
    public final jb.a_2 callback;

    public LookupClickListener(FrameLayout container, boolean isPrimary, ProductLookupView panel, CustomerNavigationSelection item, long id, jb.a_2 callback) {
        this.container = container;
        this.isPrimary = isPrimary;
        this.panel = panel;
        this.item = item;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        jb.a_2 callback = this.callback;
        // getClass raises a NullPointerException for a null callback before the currency check can
        // use it.
        callback.getClass();
        if (!ProductLookupView.isCurrent(this.panel, this.id, callback) || !this.container.isEnabled()) {
            return;
        }
        ProductLookupView panel = this.panel;
        if (this.isPrimary) {
            ProductExtension extension = (ProductExtension) panel.extensionHost.extension;
            extension.runIfActive(new ProductActions(extension, 2));
            return;
        }
        String customerId = this.item.customerId;
        ProductExtension extension = (ProductExtension) panel.extensionHost.extension;
        extension.runIfActive(new CustomerSelectAction(extension, customerId, 1));
    }
}
