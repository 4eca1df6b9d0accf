/*
 * Applies the result of an asynchronous customer lookup to a product extension. Case 0 takes a
 * page of customers; any other case takes a set of ids for the selected customer. The constructor
 * captures the session, generation and keyword in effect when the request was made. g() uses a
 * result only if the extension still has that session and generation, so late replies are dropped.
 * An applied result is written into the extension's search tracker, and the change is then either
 * posted at once or followed by a new product lookup.
 */
package app.customer;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.List;
import java.util.Set;

import app.keyboard.AccessState;
import app.keyboard.CustomerSearchState;
import app.octopus.CustomerNavigationSelection;
import app.octopus.ProductCustomerPage;
import app.task.CustomerData;
import app.util3.AppUtils;

public final class CustomerLoadAction extends kb.j_2 implements functions.ResultCallback {
    public final int caseIndex;
    public final ProductExtension extension;
    public final CustomerData owner;
    public final long snapshotId;
    public final String keyword;

    public CustomerLoadAction(ProductExtension extension, CustomerData owner, long snapshotId, String keyword, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.extension = extension;
        this.owner = owner;
        this.snapshotId = snapshotId;
        this.keyword = keyword;
    }

    /**
     * page is a ProductCustomerPage in case 0 and a Set in every other case. lookupCode is the
     * string that AppUtils.toLookupError turns into an error whose message is shown when page is
     * null.
     */
    @Override
    public final Object g(Object page, Object lookupCode) {
        switch (this.caseIndex) {
            case 0:
                ProductCustomerPage receiver = (ProductCustomerPage) page;
                String code = (String) lookupCode;
                ProductExtension productExtension = this.extension;
                // A session or generation that has changed since construction means the reply is
                // stale, so nothing is written. The search keyword must also pass the check
                // against the captured keyword.
                if (productExtension.currentSession() == this.owner && productExtension.generation == this.snapshotId) {
                    String str = productExtension.searchKeyword;
                    String str2 = this.keyword;
                    if (kb.i_2.a(str, str2)) {
                        CustomerSearchState customerSearchState = productExtension.tracker;
                        // A non-null page replaces the tracker's items and its more flag. The flag
                        // after those is true only for a non-empty captured keyword, so keyword ""
                        // gives false.
                        if (receiver != null) {
                            customerSearchState = CustomerSearchState.copy(customerSearchState, null, false, (List) receiver.items, false, receiver.hasMore, str2.length() > 0, null, null, 263);
                        } else {
                            // A null page counts as failure. The message comes from the lookup
                            // code, or from a fixed fallback text when there is no error or no
                            // message.
                            AccessState lookupError = AppUtils.toLookupError(code);
                            String message;
                            if (lookupError == null || (message = lookupError.message) == null) {
                                message = "客户加载失败，请重试";
                            }
                            customerSearchState = CustomerSearchState.copy(customerSearchState, null, false, null, false, false, false, message, null, 367);
                        }
                        // copy returns a new state, so it is stored back before postPending is
                        // called.
                        productExtension.tracker = customerSearchState;
                        ProductExtension.postPending(productExtension);
                    }
                }
                return wa.k_2.a;
            default:
                Set set = (Set) page;
                String str3 = (String) lookupCode;
                ProductExtension productExtension2 = this.extension;
                CustomerData currentSession = productExtension2.currentSession();
                CustomerData customerData = this.owner;
                // The same staleness guard as case 0. Here the captured keyword is checked against
                // the selected customer's id, so a reply for a customer who is no longer selected
                // is ignored.
                if (currentSession == customerData && productExtension2.generation == this.snapshotId) {
                    CustomerNavigationSelection selection = customerData.getSelection();
                    if (kb.i_2.a(selection != null ? selection.customerId : null, this.keyword)) {
                        // hasMore is cleared on both the failure path and the success path.
                        productExtension2.hasMore = false;
                        CustomerSearchState customerSearchState2 = productExtension2.tracker;
                        if (set == null) {
                            AccessState lookupError2 = AppUtils.toLookupError(str3);
                            String str4;
                            if (lookupError2 == null || (str4 = lookupError2.message) == null) {
                                // The fallback text depends on whether the header's provider type
                                // passes the check against "SSPD".
                                str4 = kb.i_2.a(productExtension2.headerState.state.providerType, "SSPD") ? "客户消费货品加载失败，请重试" : "客户拿货货品加载失败，请重试";
                            }
                            productExtension2.tracker = CustomerSearchState.copy(customerSearchState2, null, false, null, false, false, false, str4, null, 383);
                            ProductExtension.postPending(productExtension2);
                        } else {
                            // On success the error message is cleared and the id set is stored,
                            // along with the customer id it belongs to. A ProductLookupFunction
                            // then runs through runIfActive in SEARCH mode with the current query.
                            // This path never calls postPending directly.
                            productExtension2.tracker = CustomerSearchState.copy(customerSearchState2, null, false, null, false, false, false, null, null, 383);
                            productExtension2.allowedIds = set;
                            productExtension2.scopeKey = this.keyword;
                            SearchMode mode = SearchMode.SEARCH;
                            String input = productExtension2.inputState.query;
                            boolean blank = pb.h_2.p0(input);
                            productExtension2.runIfActive(new ProductLookupFunction(1, productExtension2, mode, input, blank));
                        }
                    }
                }
                return wa.k_2.a;
        }
    }
}
