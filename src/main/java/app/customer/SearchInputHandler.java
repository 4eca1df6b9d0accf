/*
 * Callback that takes a search keyword and applies it to a CommerceView only while the request it
 * was built for is still current, as judged by CommerceView.isCurrentRequest with the saved token,
 * key and tab. It then clears the pending request. Next it either applies the keyword as a filter
 * or stores it as the current query, sets the customer list to t_2.a and reloads the search.
 */
package app.customer;

import jb.l_2;
import kb.j_2;
import wa.k_2;
import xa.t_2;

public final class SearchInputHandler extends j_2 implements l_2, app.functions.Callback1 {
    public final CommerceView view;
    public final boolean applyAsFilter;
    public final Object requestToken;
    public final String requestKey;
    public final OrderType tab;

    public SearchInputHandler(CommerceView commerceView, boolean applyAsFilter, Object requestToken, String requestKey, OrderType tab) {
        super(1);
        this.view = commerceView;
        this.applyAsFilter = applyAsFilter;
        this.requestToken = requestToken;
        this.requestKey = requestKey;
        this.tab = tab;
    }

    /**
     * Returns k_2.a whether or not the request was current, so a stale result is dropped without
     * any signal.
     */
    @Override
    public final Object a(Object input) {
        String keyword = (String) input;
        CommerceView commerceView = this.view;
        if (CommerceView.isCurrentRequest(commerceView, requestToken, requestKey, tab)) {
            commerceView.clearPendingRequest();
            if (applyAsFilter) {
                commerceView.applyFilter(keyword, false);
            } else {
                commerceView.currentQuery = keyword;
                commerceView.customers = t_2.a;
                commerceView.loadSearch(false);
            }
        }
        return k_2.a;
    }
}
