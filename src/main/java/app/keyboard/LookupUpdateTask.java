/*
 * Deferred toggle for a ProductLookupView. Mode 0 opens or closes the stock section and, when it
 * opens it, may start a product-detail fetch. Any other mode flips the sort order. Both modes
 * redraw the panel with reloadContent right after the flip, so the view shows the new flag even if
 * the fetch later fails.
 */
package app.keyboard;

import dev.octopus.ime.extension.commerce.ProductExtension;
import app.task.CustomerData;

public final class LookupUpdateTask extends kb.j_2 implements jb.a_2 {
    public final int mode;
    public final ProductLookupView panel;
    public final ProductSearchState state;
    public final jb.a_2 callback;
    public final ImageLoader2 imageLoader;

    public LookupUpdateTask(ProductLookupView panel, ProductSearchState loader, jb.a_2 callback, ImageLoader2 imageLoader, int mode) {
        super(0);
        this.mode = mode;
        this.panel = panel;
        this.state = loader;
        this.callback = callback;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                ProductLookupView panel = this.panel;
                panel.stockExpanded = !panel.stockExpanded;
                // Opening or closing the stock section also closes the picker.
                panel.pickerOpen = false;
                jb.a_2 callback = this.callback;
                ImageLoader2 loader = this.imageLoader;
                ProductLookupView.reloadContent(panel, this.state, callback, loader);
                if (this.panel.stockExpanded) {
                    ProductExtension extension = (ProductExtension) this.panel.extensionHost.extension;
                    CustomerData session = extension.session;
                    if (session != null) {
                        try {
                            if (session.connection.isOpen()) {
                                String token = extension.pageToken;
                                // The fetch starts only when there is a page token, no pageState
                                // yet and no load in progress. For example, a second expand while
                                // loadState is LOADING does not start another fetch.
                                if (token != null && extension.pageState == null && extension.loadState != StockStatus.LOADING) {
                                    ProductExtension.fetchProductDetail(extension, session, token);
                                }
                            }
                        } catch (Exception e) {
                            try {
                                // Errors from dismissing the session are swallowed so the
                                // reset below still runs.
                                session.dismiss(true);
                            } catch (Exception ignored) {
                            }
                            // The reset runs only if the extension still holds this same session
                            // object, so a session that has replaced it in the meantime is left
                            // untouched.
                            if (extension.session == session) {
                                extension.resetState();
                            }
                        }
                    }
                }
                return wa.k_2.a;
            default:
                ProductLookupView panel2 = this.panel;
                panel2.sortAscending = !panel2.sortAscending;
                jb.a_2 callback2 = this.callback;
                ImageLoader2 loader2 = this.imageLoader;
                ProductLookupView.reloadContent(panel2, this.state, callback2, loader2);
                return wa.k_2.a;
        }
    }
}
