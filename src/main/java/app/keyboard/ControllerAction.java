/*
 * Runs one of several fixed operations on an OrderDetailView when called with no argument; the
 * kind given at construction picks which. Kinds 0 and 1 do the same thing: request the detail,
 * then invoke the view's callback. Kind 2 starts a key lookup through the view's repository, kinds
 * 3 and 4 request a page, and kind 5 ends tag input. Kinds 6 and 7 clear loading and refresh the
 * views, and 7 also resets view mode and expansion. Any other kind toggles detailsVisible.
 */
package app.keyboard;

import app.task.ActionDispatcher;

public final class ControllerAction extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final OrderDetailView detail;

    public ControllerAction(OrderDetailView detail, int kind) {
        super(0);
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                OrderDetailView orderDetailView = this.detail;
                orderDetailView.requestDetail();
                orderDetailView.callback.invoke();
                return wa.k_2.a;
            }
            case 1: {
                OrderDetailView orderDetailView = this.detail;
                orderDetailView.requestDetail();
                orderDetailView.callback.invoke();
                return wa.k_2.a;
            }
            case 2: {
                OrderDetailView orderDetailView = this.detail;
                String str = orderDetailView.orderKey;
                // With no order key, kind 2 does nothing at all, not even the callback.
                if (str != null) {
                    orderDetailView.customerState = SuggestionMode.NUMERIC;
                    StateCallback stateCallback = new StateCallback(orderDetailView, 0);
                    int i = orderDetailView.requestId;
                    // The ref is created before the handler and passed to it, then filled with the
                    // handle that requestKey returns, so the handler can later reach its own
                    // request.
                    kb.p_2 ref = new kb.p_2(false);
                    SearchResultHandler searchResultHandler = new SearchResultHandler(ref, orderDetailView, i, str, stateCallback);
                    jb.a_2 request = (jb.a_2) (ref.b = orderDetailView.repository.requestKey(str, searchResultHandler));
                    // The handle is kept in pendingRequests, and requestDetail runs only after the
                    // request has been issued.
                    orderDetailView.pendingRequests.add(request);
                    orderDetailView.requestDetail();
                }
                return wa.k_2.a;
            }
            case 3:
                // Reloads the first page without calling the callback, unlike kind 4 (next page).
                this.detail.requestPage(false);
                return wa.k_2.a;
            case 4: {
                OrderDetailView orderDetailView = this.detail;
                orderDetailView.requestPage(true);
                orderDetailView.callback.invoke();
                return wa.k_2.a;
            }
            case 5: {
                OrderDetailView orderDetailView = this.detail;
                // newTagName is cleared before the tag input is ended (tagRequest).
                orderDetailView.newTagName = null;
                ActionDispatcher editSession = orderDetailView.tagRequest;
                // tagRequest may be null; the callback is invoked either way.
                if (editSession != null) {
                    editSession.invoke();
                }
                orderDetailView.callback.invoke();
                return wa.k_2.a;
            }
            case 6: {
                OrderDetailView orderDetailView = this.detail;
                orderDetailView.loading = false;
                orderDetailView.updateViews();
                return wa.k_2.a;
            }
            case 7: {
                OrderDetailView orderDetailView = this.detail;
                orderDetailView.loading = false;
                orderDetailView.updateViews();
                // Unlike kind 6, kind 7 changes viewMode and expanded only after updateViews has
                // run, so that refresh still sees the old mode and expansion.
                orderDetailView.viewMode = ViewMode.ANA;
                orderDetailView.expanded = false;
                return wa.k_2.a;
            }
            default:
                // Flips visibility without calling the callback or updating views.
                this.detail.detailsVisible ^= true;
                return wa.k_2.a;
        }
    }
}
