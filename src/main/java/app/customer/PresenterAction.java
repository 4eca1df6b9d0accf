/*
 * Wraps one of ten actions on a SaleDocumentsView as a function with no arguments, chosen by kind
 * when invoke runs. Kind 0 returns a CacheKey, and every other kind runs its side effects and
 * returns Unit.
 */
package app.customer;

import jb.Function0;
import kb.Lambda;
import wa.Unit;

public final class PresenterAction extends Lambda implements Function0 {
    public final int kind;
    public final SaleDocumentsView view;

    public PresenterAction(SaleDocumentsView saleDocumentsView, int i) {
        super(0);
        this.kind = i;
        this.view = saleDocumentsView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.view;
        switch (i) {
            case 0:
                SaleDocumentsView saleDocumentsView = (SaleDocumentsView) obj;
                // The key reads the view's query, mode and selected sale id at the moment invoke
                // runs, not when the action was built.
                return new CacheKey(saleDocumentsView.query, saleDocumentsView.mode, saleDocumentsView.selectedSaleId);
            case 1:
                SaleDocumentsView saleDocumentsView2 = (SaleDocumentsView) obj;
                // Kinds 1 and 4 both set the mode to DETAIL before calling requestDetail, so the
                // request runs in that mode. They differ only in the flag: kind 1 passes true and
                // kind 4 passes false.
                saleDocumentsView2.mode = QueryMode.DETAIL;
                SaleDocumentsView.requestDetail(saleDocumentsView2, true);
                return Unit.INSTANCE;
            case 2:
                SaleDocumentsView saleDocumentsView3 = (SaleDocumentsView) obj;
                String str = saleDocumentsView3.selectedSaleId;
                // When no sale is selected, kind 2 does nothing.
                if (str != null) {
                    saleDocumentsView3.openDetail(str);
                }
                return Unit.INSTANCE;
            case 3:
                SaleDocumentsView.requestDetail((SaleDocumentsView) obj, false);
                return Unit.INSTANCE;
            case 4:
                SaleDocumentsView saleDocumentsView4 = (SaleDocumentsView) obj;
                saleDocumentsView4.mode = QueryMode.DETAIL;
                SaleDocumentsView.requestDetail(saleDocumentsView4, false);
                return Unit.INSTANCE;
            case 5:
                ((SaleDocumentsView) obj).saleRepository.resetGeneration();
                return Unit.INSTANCE;
            case 6:
                ((SaleDocumentsView) obj).loadList(false);
                return Unit.INSTANCE;
            // Kinds 7 and 8 both call loadList(true), while kind 6 passes false.
            case 7:
                ((SaleDocumentsView) obj).loadList(true);
                return Unit.INSTANCE;
            case 8:
                ((SaleDocumentsView) obj).loadList(true);
                return Unit.INSTANCE;
            default:
                // Any other kind clears the search and tells the host. It then applies a copy of
                // the current query whose first argument is an empty string.
                SaleDocumentsView saleDocumentsView5 = (SaleDocumentsView) obj;
                saleDocumentsView5.clearSearch();
                saleDocumentsView5.host.onSearchCleared();
                SaleDocumentsView.applyQuery(saleDocumentsView5, DocumentBusinessQuery.copy$default(saleDocumentsView5.query, "", null, null, false, 28));
                return Unit.INSTANCE;
        }
    }
}
