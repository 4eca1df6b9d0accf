/*
 * Bundles several small actions on one customer extension into one object, and the case index
 * given to the constructor picks which one b() runs. Some cases only report readiness as a
 * Boolean. Others start a search, send a request for more results, or reset the host view before
 * searching again. Apart from the index and the extension the object keeps no state, so each call
 * reads the extension's fields afresh.
 */
package app.customer;

import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

import org.json.JSONObject;

import app.channel.ChannelDispatcher;
import app.task.CustomerData;

public final class CustomerAction extends kb.j_2 implements jb.a_2, app.functions.Callback0, SelectionGate {
    public final int caseIndex;
    public final SspdCustomerExtension extension;

    public CustomerAction(SspdCustomerExtension extension, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.extension = extension;
    }

    /**
     * Cases 0, 6 and 7 and any unlisted index return isReady(). Cases 1 and 2 also need
     * requestPending to be false, so they report false while a request is in flight.
     */
    @Override
    public final Object b() {
        switch (this.caseIndex) {
            case 0:
                return Boolean.valueOf(this.extension.isReady());
            case 1:
                SspdCustomerExtension sspdCustomerExtension = this.extension;
                return Boolean.valueOf(sspdCustomerExtension.isReady() && !sspdCustomerExtension.requestPending);
            case 2:
                SspdCustomerExtension sspdCustomerExtension2 = this.extension;
                return Boolean.valueOf(sspdCustomerExtension2.isReady() && !sspdCustomerExtension2.requestPending);
            case 3:
                SspdCustomerExtension.search(this.extension, null, 3);
                return wa.k_2.a;
            case 4:
                SspdCustomerExtension sspdCustomerExtension3 = this.extension;
                // Searches with the stored customer id only when one is set. With no id, case 4
                // does nothing and returns the same value as the other action cases.
                String str = sspdCustomerExtension3.customerId;
                if (str != null) {
                    SspdCustomerExtension.search(sspdCustomerExtension3, str, 1);
                }
                return wa.k_2.a;
            case 5:
                // The "more" request is sent with an empty JSON body.
                JSONObject put = new JSONObject();
                SspdCustomerExtension.sendRequest(this.extension, "more", put);
                return wa.k_2.a;
            case 6:
                return Boolean.valueOf(this.extension.isReady());
            case 7:
                return Boolean.valueOf(this.extension.isReady());
            case 8:
                // Clears the host view's data and then its dispatcher's search before searching
                // again. Each link is checked for null, so a missing host view or dispatcher only
                // skips that step. Case 9 does the same but leaves the dispatcher alone.
                SspdCustomerExtension sspdCustomerExtension4 = this.extension;
                CustomerData customerData = sspdCustomerExtension4.hostView;
                if (customerData != null) {
                    customerData.clear();
                }
                CustomerData customerData2 = sspdCustomerExtension4.hostView;
                if (customerData2 != null) {
                    ChannelDispatcher dispatcher = customerData2.getDispatcher();
                    if (dispatcher != null) {
                        dispatcher.clearSearch();
                    }
                }
                SspdCustomerExtension.search(sspdCustomerExtension4, null, 3);
                return wa.k_2.a;
            case 9:
                SspdCustomerExtension sspdCustomerExtension5 = this.extension;
                CustomerData customerData3 = sspdCustomerExtension5.hostView;
                if (customerData3 != null) {
                    customerData3.clear();
                }
                SspdCustomerExtension.search(sspdCustomerExtension5, null, 3);
                return wa.k_2.a;
            default:
                return Boolean.valueOf(this.extension.isReady());
        }
    }
}
