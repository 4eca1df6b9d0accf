/*
 * Handles scrolling of the customer detail panel. Once the panel's first child has scrolled out of
 * view, the title shows the customer's name, and otherwise a fixed label. Scrolling downward can
 * also trigger loading the next page through CustomerListView.maybeLoadMore.
 */
package app.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

import org.json.JSONObject;

public final class CustomerScrollListener implements View.OnScrollChangeListener {
    public final kb.p_2 view;
    public final kb.l_2 callbacks;
    public final CustomerListView state;
    public final TextView title;
    public final JSONObject customer;
    public final SspdCustomerExtension extension;
    public final DragScrollView header;
    public final LinearLayout container;

    public CustomerScrollListener(
        kb.p_2 view,
        kb.l_2 callbacks,
        CustomerListView state,
        TextView title,
        JSONObject customer,
        SspdCustomerExtension extension,
        DragScrollView header,
        LinearLayout container
    ) {
        this.view = view;
        this.callbacks = callbacks;
        this.state = state;
        this.title = title;
        this.customer = customer;
        this.extension = extension;
        this.header = header;
        this.container = container;
    }

    @Override
    public void onScrollChange(View _view, int _scrollX, int scrollY, int __scrollX, int oldY) {
        // Read on every scroll event because it can still be null, in which case the title is left
        // unchanged.
        CustomerDetailView panel = (CustomerDetailView) this.view.b;
        JSONObject customer = this.customer;
        if (panel != null) {
            int focusY = panel.getChildAt(0).getBottom();
            // A scrollY at or past the first child's bottom means that child is fully hidden.
            String title = scrollY >= focusY
                    ? (customer != null ? customer.optString("name", "客户") : null)
                    : null;
            // Covers both the unscrolled case and a missing customer.
            if (title == null)
                title = "客户";
            this.title.setText(title);
        }

        kb.l_2 flag = this.callbacks;
        // Loads more only when callbacks.a is set, scrollY grew since the last event, and the
        // state is not yet rendered. Upward scrolls never load.
        if (flag.a && scrollY > oldY && !this.state.rendered) {
            CustomerListView.maybeLoadMore(this.extension, this.state, this.header, this.customer, this.container, flag);
        }
    }
}
