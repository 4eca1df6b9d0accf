package app.customer;

import app.keyboard.ProductLookupView;

/**
 * Page-changed callback of the product panel's image carousel: remembers the first visible page
 * so that the next render of the same product opens the carousel there. A page reported by a
 * render that is no longer current is dropped.
 */
public final class CaseRequest extends kb.j_2 implements jb.l_2 {
    public final int kind;
    public final long token;
    public final ProductLookupView view;

    public CaseRequest(int kind, long token, ProductLookupView view) {
        super(1);
        this.kind = kind;
        this.token = token;
        this.view = view;
    }

    @Override
    public final Object a(Object page) {
        if (this.view.requestToken == this.token) {
            this.view.carouselPage = ((Number) page).intValue();
        }
        return wa.k_2.a;
    }
}
