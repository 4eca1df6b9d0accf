package app.keyboard;

/** Product lookup toggles: kind 0 opens or closes the stock section, kind 1 flips the sales sort. */
public final class StateToggleAction implements jb.a_2 {
    public final ProductLookupView view;
    public final ProductSearchState state;
    public final jb.a_2 check;
    public final ImageLoader2 loader;
    public final int kind;

    public StateToggleAction(ProductLookupView view, ProductSearchState state, jb.a_2 check, ImageLoader2 loader, int kind) {
        this.view = view;
        this.state = state;
        this.check = check;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        if (kind == 0) {
            view.stockExpanded = !view.stockExpanded;
        } else {
            view.sortAscending = !view.sortAscending;
        }
        ProductLookupView.rerender(view, state, check, loader);
        return wa.k_2.a;
    }
}
