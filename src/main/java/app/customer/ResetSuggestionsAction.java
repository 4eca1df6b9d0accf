/*
 * One-argument callback bound to a customer extension, with caseIndex selecting the behaviour.
 * Cases 0 and 1 reset the customer search: they bump the generation, cancel the session data,
 * invalidate the store, replace its state with a copy, and clear the pending error before
 * refreshing. Case 2 updates the state for a selected customer and may dispatch an orders lookup.
 * Case 3 reacts to an error code, and the default case redraws the search view from the store's
 * state.
 */
package app.customer;

import app.keyboard.AccessState;
import app.keyboard.CustomerSearchView;
import app.keyboard.CustomerInfo;
import app.keyboard.SearchState;
import app.task.Candidate;
import app.task.CustomerData;
import app.task.DispatchTask;
import app.util3.AppUtils;
import dev.octopus.ime.extension.commerce.CustomerExtension;

import java.util.List;

public final class ResetSuggestionsAction extends kb.j_2 implements jb.l_2 {
    public final int caseIndex;
    public final CustomerExtension extension;

    public ResetSuggestionsAction(CustomerExtension customerExtension, int i10) {
        super(1);
        this.caseIndex = i10;
        this.extension = customerExtension;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CustomerData customerData = (CustomerData) obj;
                customerData.getClass();
                CustomerExtension customerExtension = this.extension;
                customerExtension.generation += 1;
                customerData.cancel();
                OrderLookup orderLookup = customerExtension.store;
                orderLookup.invalidate();
                // Case 0 first passes the state through clearedState and then copies it with mask
                // 130011. Case 1 below copies the current state directly with 130015, so the two
                // resets differ in what they keep.
                orderLookup.state = CustomerScreenState.copy(OrderLookup.clearedState(orderLookup.state),
                        (String) null, (List) null, (CustomerInfo) null, (List) null, false, (String) null, 0, 0L,
                        false, false, false, 0, 0L, false, (String) null, (String) null, 130011);
                // pending is cleared so that the default branch's render falls back to the error
                // derived from the store's errorCode.
                customerExtension.pending = null;
                customerExtension.refresh();
                return wa.k_2.a;
            case 1:
                CustomerData customerData2 = (CustomerData) obj;
                customerData2.getClass();
                CustomerExtension customerExtension2 = this.extension;
                customerExtension2.generation += 1;
                customerData2.cancel();
                OrderLookup orderLookup2 = customerExtension2.store;
                orderLookup2.invalidate();
                orderLookup2.state = CustomerScreenState.copy(orderLookup2.state, (String) null,
                        (List) null, (CustomerInfo) null, (List) null, false, (String) null, 0, 0L,
                        false, false, false, 0, 0L, false, (String) null, (String) null, 130015);
                customerExtension2.pending = null;
                customerExtension2.refresh();
                return wa.k_2.a;
            case 2:
                ((CustomerData) obj).getClass();
                CustomerExtension customerExtension3 = this.extension;
                OrderLookup orderLookup3 = customerExtension3.store;
                CustomerScreenState customerScreenState = orderLookup3.state;
                // Without a selected customer nothing in the state changes, and the extension only
                // refreshes.
                if (customerScreenState.selected != null) {
                    CustomerScreenState customerScreenState2 = CustomerScreenState.copy(customerScreenState,
                            (String) null, (List) null, (CustomerInfo) null, (List) null, false, (String) null, 0, 0L,
                            false, true, false, 0, 0L, false, (String) null, (String) null, 130047);
                    orderLookup3.state = customerScreenState2;
                    // A new orders lookup is dispatched only when none is loading and either no
                    // orders search has run yet or the last one left an error code. Otherwise
                    // refresh() runs alone.
                    if (!customerScreenState2.loading && (!customerScreenState2.ordersSearched || customerScreenState2.errorCode != null)) {
                        CustomerExtension.dispatchWithDefaults(customerExtension3, LookupKind.ORDERS,
                                (String) null, (String) null, 6);
                    } else {
                        customerExtension3.refresh();
                    }
                } else {
                    customerExtension3.refresh();
                }
                return wa.k_2.a;
            case 3:
                String str = (String) obj;
                str.getClass();
                // Only a recoverable access error leads to action; a code that maps to null, or a
                // non-recoverable one, is ignored.
                AccessState lookupError = AppUtils.toLookupError(str);
                if (lookupError != null && lookupError.recoverable) {
                    AccessState lookupError2 = AppUtils.toLookupError(str);
                    CustomerExtension customerExtension4 = this.extension;
                    // runIfActive receives a SwitchingLambda carrying the mapped error and the
                    // extension.
                    customerExtension4.runIfActive(new SwitchingLambda(9, lookupError2, customerExtension4));
                }
                return wa.k_2.a;
            default:
                CustomerData customerData3 = (CustomerData) obj;
                customerData3.getClass();
                CustomerExtension customerExtension5 = this.extension;
                Candidate candidate = customerExtension5.surface;
                // Data for a different surface is ignored; with no surface at all, rendering still
                // proceeds with a null candidate.
                if (candidate != null && !customerData3.matches(candidate)) {
                    return wa.k_2.a;
                }
                CustomerScreenState customerScreenState3 = customerExtension5.store.state;
                CustomerSearchView customerSearchView = customerExtension5.renderer;
                // There is nothing to draw without a renderer.
                if (customerSearchView != null) {
                    // A pending error on the extension takes precedence over the one derived from
                    // the store's errorCode. The DispatchTask and GarmentImageLoader both get the
                    // same session data and candidate that passed the check above.
                    customerSearchView.bind(new SearchState(customerExtension5.state.display,
                                    customerExtension5.state.editing, customerScreenState3.loading,
                                    customerExtension5.pending != null
                                            ? customerExtension5.pending
                                            : AppUtils.toLookupError(customerScreenState3.errorCode),
                                    customerScreenState3.searched, customerScreenState3.customers, customerScreenState3.total,
                                    customerScreenState3.more, customerScreenState3.selected, customerScreenState3.ordersTab,
                                    customerScreenState3.orders, customerScreenState3.ordersSearched,
                                    customerScreenState3.orderTotal, customerScreenState3.orderMore,
                                    customerScreenState3.startDate, customerScreenState3.endDate),
                            new DispatchTask(customerExtension5, customerData3, candidate, 3),
                            new GarmentImageLoader(candidate, customerData3));
                    return wa.k_2.a;
                }
                return wa.k_2.a;
        }
    }
}
