/*
 * Routes one integer selection from a CustomerListView to a SspdCustomerExtension, with
 * $switching_field, fixed at construction, choosing the handler: 0 applies the sort choice, 1 sets
 * pageCount and may start an analysis request, 2 sets itemCount, and any other value just
 * re-renders when the extension is ready. Selections arrive through onItemSelected, which boxes
 * the index and calls a().
 */
package app.customer;

import android.widget.ScrollView;

import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

public final class SspdCustomerLambda extends kb.j_2 implements jb.l_2, SelectionCallback {
    public final int $switching_field;
    public final SspdCustomerExtension this$0;
    public final CustomerListView $panel;

    public SspdCustomerLambda(SspdCustomerExtension sspdCustomerExtension, CustomerListView customerListView, int switchingField) {
        super(1);
        this.$switching_field = switchingField;
        this.this$0 = sspdCustomerExtension;
        this.$panel = customerListView;
    }

    @Override
    public final void onItemSelected(int index) {
        a(Integer.valueOf(index));
    }

    @Override
    public final Object a(Object obj) {
        switch (this.$switching_field) {
            case 0:
                // The sort menu's choice: index 1 sorts by name. The list also returns to list
                // mode, with no saved scroll positions, scrolled to the top.
                boolean z = ((Number) obj).intValue() == 1;
                this.this$0.dirty = z;
                CustomerListView customerListView = this.$panel;
                customerListView.scrollPositions.clear();
                customerListView.stateKey = "list";
                ScrollView scrollView = customerListView.scrollView;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                customerListView.render();
                return wa.k_2.a;
            case 1:
                int value = ((Number) obj).intValue();
                this.this$0.pageCount = value;
                // Analysis is requested only when the new value is not 2, no detailData is loaded
                // and no request is pending; for example, value 0 with detailData null and
                // requestPending false calls requestAnalysis and skips render here, while value 2
                // always just re-renders.
                if (value != 2 && this.this$0.detailData == null && !this.this$0.requestPending) {
                    SspdCustomerExtension.requestAnalysis(this.this$0);
                } else {
                    this.$panel.render();
                }
                return wa.k_2.a;
            case 2:
                int filterCount = ((Number) obj).intValue();
                this.this$0.itemCount = filterCount;
                this.$panel.render();
                return wa.k_2.a;
            default:
                // Any other switching value re-renders only when isReady() holds, and otherwise
                // does nothing.
                if (this.this$0.isReady()) {
                    this.$panel.render();
                }
                return wa.k_2.a;
        }
    }
}
