package app.keyboard;

/** Closes (kind 0) or opens (kind 1) the stock point picker and redraws the stock section. */
public final class PickerToggle implements jb.a_2 {
    public final ProductLookupView view;
    public final RedrawTask refresh;
    public final int kind;

    public PickerToggle(ProductLookupView view, RedrawTask refresh, int kind) {
        this.view = view;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        view.pickerOpen = kind == 1;
        refresh.b();
        return wa.k_2.a;
    }
}
