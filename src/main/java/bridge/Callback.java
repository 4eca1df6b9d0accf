package bridge;

import dev.octopus.ime.extension.commerce.ProductExtension;

/**
 * The product panel's handle on the extension that built it (kind 17: ProductExtension.createView
 * hands itself in). The panel's helpers read the extension as value, extension or b; k() is the
 * panel's retry: the customer search runs again with the keyword it shows, or, with no customer
 * search open, the goods list is asked for again (ProductActions kind 6).
 */
public final class Callback {
    public final int kind;
    public final Object value;
    /** value, under the names the panel's helpers read it by. */
    public final Object extension;
    public final Object b;

    public Callback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.extension = value;
        this.b = value;
    }

    /** Mask 3: a fresh search (not a next page) with the customer keyword the panel shows. */
    public final void k() {
        ProductExtension extension = (ProductExtension) value;
        if (extension.tracker.active) {
            ProductExtension.refreshWith(extension, null, 3);
        } else {
            extension.runIfActive(new app.customer.ProductActions(extension, 6));
        }
    }
}
