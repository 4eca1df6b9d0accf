/*
 * Applies a lookup result to a sale documents view, with kind choosing which field receives the
 * value: 0 for document detail, 1 for receipt HTML and any other value for shipment info. A result
 * is used only when the view is current, still in the matching mode and still showing the same
 * sale id, so late answers for an earlier selection are dropped.
 */
package app.customer;

import jb.Function1;
import kb.Intrinsics;
import kb.Lambda;
import wa.Unit;

public final class LookupResultHandler extends Lambda implements Function1 {

    public final String requestId;

    public final int kind;

    public final SaleDocumentsView presenter;

    public LookupResultHandler(final SaleDocumentsView presenter, final String name, final int kind) {
        super(1);
        this.kind = kind;
        this.presenter = presenter;
        this.requestId = name;
    }

    @Override
    public final Object invoke(final Object o) {
        // A Ready result stores its value and a FailedResult sets an error message from its
        // status; other Result types only clear loading and re-render.
        switch (kind) {
            case 0: {
                final Result result = (Result) o;
                // A null result throws here, before the view is touched.
                result.getClass();
                final SaleDocumentsView presenter = this.presenter;
                // The mode and id checks drop responses that arrive after the user switched view
                // or sale.
                if (presenter.current() && presenter.mode == QueryMode.DETAIL && Intrinsics.areEqual(presenter.selectedSaleId, this.requestId)) {
                    presenter.loading = false;
                    if (result instanceof Ready) {
                        presenter.selectedDetail = (BusinessDocumentDetail)((Ready)result).value;
                    } else if (result instanceof FailedResult) {
                        presenter.errorMessage = SaleDocumentsView.errorMessageFor(presenter, ((FailedResult)result).status);
                    }
                    presenter.render();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Result result = (Result) o;
                result.getClass();
                final SaleDocumentsView presenter = this.presenter;
                if (presenter.current() && presenter.mode == QueryMode.RECEIPT && Intrinsics.areEqual(presenter.selectedSaleId, this.requestId)) {
                    presenter.loading = false;
                    if (result instanceof Ready) {
                        presenter.htmlContent = (String)((Ready)result).value;
                    } else if (result instanceof FailedResult) {
                        presenter.errorMessage = SaleDocumentsView.errorMessageFor(presenter, ((FailedResult)result).status);
                    }
                    presenter.render();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Result result = (Result) o;
                result.getClass();
                final SaleDocumentsView presenter = this.presenter;
                if (presenter.current() && presenter.mode == QueryMode.LOGISTICS && Intrinsics.areEqual(presenter.selectedSaleId, this.requestId)) {
                    presenter.loading = false;
                    if (result instanceof Ready) {
                        presenter.ticketInfo = (BusinessShipment)((Ready)result).value;
                    } else if (result instanceof FailedResult) {
                        presenter.errorMessage = SaleDocumentsView.errorMessageFor(presenter, ((FailedResult)result).status);
                    }
                    presenter.render();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
