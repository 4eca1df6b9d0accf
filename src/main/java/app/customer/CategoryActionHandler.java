/*
 * A single-argument callback that applies one of five reactions to a SaleDocumentsView, chosen by
 * the kind fixed at construction. Kind 0 takes an error message and returns the view to list mode
 * when the message maps to an allowed AccessState. Kinds 1 and 2 both forward a Boolean to the
 * view's stateListener. Kind 3 starts loading the detail of the selected sale. Any other kind
 * resets the view after a failed lookup and redraws it. Every branch except kind 3 returns k_2.a.
 */
package app.customer;

import app.keyboard.AccessState;
import app.state.Logger2;
import app.util3.AppUtils;
import jb.l_2;
import kb.j_2;
import wa.k_2;
import xa.t_2;

public final class CategoryActionHandler extends j_2 implements l_2 {
    public final int kind;
    public final SaleDocumentsView owner;

    public CategoryActionHandler(SaleDocumentsView saleDocumentsView, int i) {
        super(1);
        this.kind = i;
        this.owner = saleDocumentsView;
    }

    @Override // jb.l_2
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Only a non-null AccessState with allowed set triggers the reset. Any other
                // message is ignored here.
                AccessState errorCodeFromMessage = AppUtils.getErrorCodeFromMessage(str);
                if (errorCodeFromMessage != null && errorCodeFromMessage.allowed) {
                    SaleDocumentsView saleDocumentsView = this.owner;
                    // Leaving the detail screen clears both the repository's state and the
                    // selection fields. The text mapped from the message is kept for display.
                    saleDocumentsView.saleRepository.clearState();
                    saleDocumentsView.mode = QueryMode.LIST;
                    saleDocumentsView.selectedSaleId = null;
                    saleDocumentsView.selectedDetail = null;
                    saleDocumentsView.errorMessage = SaleDocumentsView.errorMessageFor(saleDocumentsView, str);
                }
                return k_2.a;
            case 1:
                Boolean bool = (Boolean) obj;
                // When no listener is set, the value is simply dropped.
                MultiStepCallback keyTouchListener = this.owner.stateListener;
                if (keyTouchListener != null) {
                    keyTouchListener.invoke(bool);
                }
                return k_2.a;
            case 2:
                Boolean bool2 = (Boolean) obj;
                MultiStepCallback keyTouchListener2 = this.owner.stateListener;
                if (keyTouchListener2 != null) {
                    keyTouchListener2.invoke(bool2);
                }
                return k_2.a;
            case 3:
                // The argument is the consumer that receives the loaded detail. It is wrapped
                // together with the view in SwitchingLambda kind 11.
                l_2 consumer = (l_2) obj;
                SaleDocumentsView saleDocumentsView2 = this.owner;
                SalesLookupController salesLookupController = saleDocumentsView2.saleRepository;
                String str2 = saleDocumentsView2.selectedSaleId;
                PresenterAction presenterAction2 = null;
                // Without a selected sale id, nothing is loaded, Logger2.fail is called, and null
                // is returned instead of a PresenterAction.
                if (str2 != null) {
                    salesLookupController.loadDetail(str2, new SwitchingLambda(11, saleDocumentsView2, consumer));
                    presenterAction2 = new PresenterAction(saleDocumentsView2, 5);
                } else {
                    Logger2.fail("Required value was null.");
                }
                return presenterAction2;
            default:
                String str3 = (String) obj;
                SaleDocumentsView saleDocumentsView3 = this.owner;
                // The reset runs only while current() returns true. A failure reported to a view
                // that is no longer current leaves its state untouched.
                if (saleDocumentsView3.current()) {
                    saleDocumentsView3.loading = false;
                    saleDocumentsView3.errorMessage = SaleDocumentsView.errorMessageFor(saleDocumentsView3, str3);
                    saleDocumentsView3.results = t_2.a;
                    saleDocumentsView3.lookupResult = null;
                    saleDocumentsView3.selectedDetail = null;
                    saleDocumentsView3.selectedSaleId = null;
                    saleDocumentsView3.mode = QueryMode.LIST;
                    saleDocumentsView3.clearSearch();
                    // All fields are reset before the host update and render, so the redraw sees
                    // the empty list state together with the error message.
                    saleDocumentsView3.host.updateState(false, false);
                    saleDocumentsView3.render();
                }
                return k_2.a;
        }
    }
}
