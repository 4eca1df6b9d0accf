/*
 * Zero-argument callback whose actionId picks one of seven behaviors. Each behavior works either
 * on the ProductExtension held in lookupView.extensionHost.b or calls extensionHost.k(). Cases 0
 * and 6 hand a ProductActions to runIfActive, cases 1 and 3 to 5 act on the extension's current
 * session, and case 2 and every other id call k(). It always returns Unit.
 */
package app.keyboard;

import app.customer.ProductActions;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.ProductExtension;
import jb.a_2;
import kb.Lambda;
import wa.Unit;

public final class ProductActionRunner extends Lambda implements a_2 {
    public final int actionId;
    public final ProductLookupView lookupView;

    public ProductActionRunner(ProductLookupView productLookupView, int i) {
        super(0);
        this.actionId = i;
        this.lookupView = productLookupView;
    }

    public final Object b() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                // Unlike cases 1 and 3 to 5, this case has no session check and no catch of its
                // own; it passes ProductActions with id 3 to runIfActive.
                ProductExtension productExtension = (ProductExtension) this.lookupView.extensionHost.b;
                productExtension.runIfActive(new ProductActions(productExtension, 3));
                return unit;
            // Cases 1, 3, 4 and 5 share one pattern. They act only while the session's controller.isActive()
            // holds. On any exception they call close(true) and ignore that call's own failure.
            case 1:
                ProductExtension productExtension2 = (ProductExtension) this.lookupView.extensionHost.b;
                // The session is read once into a local, so the check after a failure compares
                // against the session this call began with.
                CustomerData customerData = productExtension2.session;
                if (customerData != null) {
                    try {
                        if (customerData.controller.isActive()) {
                            customerData.refresh();
                        }
                    } catch (Exception e) {
                        try {
                            customerData.close(true);
                        } catch (Exception unused) {
                        }
                        // The extension is reset only if its session is still this object, so a
                        // session that has taken its place in the meantime is left alone.
                        if (productExtension2.session == customerData) {
                            productExtension2.resetState();
                        }
                    }
                }
                return unit;
            case 2:
                this.lookupView.extensionHost.k();
                return unit;
            case 3:
                ProductExtension productExtension3 = (ProductExtension) this.lookupView.extensionHost.b;
                CustomerData customerData2 = productExtension3.session;
                if (customerData2 != null) {
                    try {
                        if (customerData2.controller.isActive()) {
                            String str = productExtension3.pageToken;
                            // A detail fetch needs a page token and is skipped while loadState is
                            // LOADING, so a fetch already in progress is not started a second
                            // time.
                            if (str != null && productExtension3.loadState != StockStatus.LOADING) {
                                ProductExtension.fetchProductDetail(productExtension3, customerData2, str);
                            }
                        }
                    } catch (Exception e2) {
                        try {
                            customerData2.close(true);
                        } catch (Exception unused2) {
                        }
                        if (productExtension3.session == customerData2) {
                            productExtension3.resetState();
                        }
                    }
                }
                return unit;
            // Case 4 looks the locked customer up again (view), case 5 opens the customer search (change).
            case 4:
                ProductExtension productExtension4 = (ProductExtension) this.lookupView.extensionHost.b;
                CustomerData customerData3 = productExtension4.session;
                if (customerData3 != null) {
                    try {
                        if (customerData3.controller.isActive()) {
                            // ProductActions with id 7 is applied straight to the session rather
                            // than going through runIfActive.
                            new ProductActions(productExtension4, 7).a(customerData3);
                        }
                    } catch (Exception e3) {
                        try {
                            customerData3.close(true);
                        } catch (Exception unused3) {
                        }
                        if (productExtension4.session == customerData3) {
                            productExtension4.resetState();
                        }
                    }
                }
                return unit;
            case 5:
                ProductExtension productExtension5 = (ProductExtension) this.lookupView.extensionHost.b;
                CustomerData customerData4 = productExtension5.session;
                if (customerData4 != null) {
                    try {
                        if (customerData4.controller.isActive()) {
                            // Same as case 4, but with ProductActions id 0.
                            new ProductActions(productExtension5, 0).a(customerData4);
                        }
                    } catch (Exception e4) {
                        try {
                            customerData4.close(true);
                        } catch (Exception unused4) {
                        }
                        if (productExtension5.session == customerData4) {
                            productExtension5.resetState();
                        }
                    }
                }
                return unit;
            case 6:
                ProductExtension productExtension6 = (ProductExtension) this.lookupView.extensionHost.b;
                // Like case 0, with ProductActions id 2.
                productExtension6.runIfActive(new ProductActions(productExtension6, 2));
                return unit;
            default:
                // Any id above 6 behaves like case 2.
                this.lookupView.extensionHost.k();
                return unit;
        }
    }
}
