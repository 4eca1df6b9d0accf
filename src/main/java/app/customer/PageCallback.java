package app.customer;

import java.util.Map;

/**
 * Takes one parsed order page of the inline customer panel (CustomerBillPageParser's triple of
 * page, details by key and summary flag): records it in the list's paging state, so that the next
 * page must follow it and only listed orders can be opened, then hands the page to the panel. A
 * rejected page (null) reaches the panel as null and leaves the state as it was.
 */
public final class PageCallback extends kb.j_2 implements jb.l_2 {
    public final int page;
    public final PageState state;
    public final jb.l_2 callback;

    public PageCallback(int page, PageState state, jb.l_2 callback) {
        super(1);
        this.page = page;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object a(Object value) {
        if (value == null) {
            this.callback.a(null);
            return wa.k_2.a;
        }
        wa.i_2 parsed = (wa.i_2) value;
        app.keyboard.OrderPage orderPage = (app.keyboard.OrderPage) parsed.a;
        PageState state = this.state;
        // Page 1 starts the list over.
        if (this.page == 1) {
            state.ids.clear();
            state.details.clear();
        }
        state.page = this.page;
        state.total = orderPage.total;
        state.range = orderPage.range;
        state.remote = (Boolean) parsed.c;
        for (Object item : orderPage.items) {
            state.ids.add(((app.keyboard.OrderSummary) item).key);
        }
        state.details.putAll((Map) parsed.b);
        this.callback.a(orderPage);
        return wa.k_2.a;
    }
}
