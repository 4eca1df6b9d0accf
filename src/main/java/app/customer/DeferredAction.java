package app.customer;

/**
 * A date-range choice from the range menu: the query is copied with the chosen range and every
 * other field kept (mask 62), then applied. With byProduct the menu belongs to the analysis view,
 * otherwise to the current records tab.
 */
public final class DeferredAction extends kb.j_2 implements app.functions.Callback0 {

    public final boolean byProduct;
    public final CommerceView screen;
    public final CustomerBusinessQuery query;
    public final DateRange range;

    public DeferredAction(boolean byProduct, CommerceView commerceView, CustomerBusinessQuery query, DateRange range) {
        super(0);
        this.byProduct = byProduct;
        this.screen = commerceView;
        this.query = query;
        this.range = range;
    }

    @Override
    public final Object b() {
        CustomerBusinessQuery updated = CustomerBusinessQuery.copy(query, range, null, null, null, null, false, 62);
        if (byProduct) {
            CommerceView.applyAnalysisFilter(screen, updated);
        } else {
            CommerceView.applyTabFilter(screen, updated);
        }
        return wa.k_2.a;
    }
}
