package app.keyboard;

/**
 * The back key of the customer lookup title bar: from a customer's details back to the results,
 * otherwise it closes the customer session.
 */
public final class TitleBarAction implements jb.a_2 {
    public final SearchState state;
    public final CustomerSearchView view;
    public final CustomerInfo customer;
    public final int kind;

    public TitleBarAction(SearchState state, CustomerSearchView view, CustomerInfo customer, int kind) {
        this.state = state;
        this.view = view;
        this.customer = customer;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        if (customer != null) {
            GuardedCallback.backToResults(view);
        } else {
            view.host.refresh();
        }
        return wa.k_2.a;
    }
}
