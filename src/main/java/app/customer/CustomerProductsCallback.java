/*
 * Handles the results of three unrelated asynchronous two-argument calls, picked by which
 * constructor set kind: kind 0 searches a page of customers for the selected one, following
 * further pages until found or exhausted; kind 1 takes a loaded customer selection and then
 * requests that customer's products; kind 2 applies an input-engine edit result to the input
 * connection. The four Object fields hold different types per kind and are cast back in invoke.
 * Kinds 0 and 1 drop results whose session or generation no longer match the ProductExtension, and
 * kind 2 drops results for a connection that is no longer current.
 */
package app.customer;

import android.view.inputmethod.InputConnection;

import app.keyboard.CustomerSearchState;
import app.keyboard.AccessState;
import app.octopus.CustomerNavigationSelection;
import app.octopus.ProductCustomerPage;
import app.task.CustomerData;
import app.channel.ChannelDispatcher;
import app.ime.session.EngineSnapshot;
import app.lookup.LookupSession;
import app.lookup.RequestCallback;
import app.util3.AppUtils;

import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerProductsCallback extends kb.j_2 implements functions.ResultCallback {
    /**
     * Set only by the constructors to 0, 1 or 2; it selects the branch in invoke and fixes the
     * types held in owner, session, key and helper.
     */
    public final int kind;
    public final Object owner;
    public final long generation;
    public final Object session;
    public final Object key;
    public final Object helper;

    /**
     * Kind 0: owner is the ProductExtension, session the CustomerData, key the selection being
     * searched for and helper the LookupSession that fetches more pages.
     */
    public CustomerProductsCallback(ProductExtension productExtension, CustomerData customerData, long generation, CustomerNavigationSelection customerNavigationSelection, LookupSession lookupSession) {
        super(2);
        this.kind = 0;
        this.owner = productExtension;
        this.session = customerData;
        this.generation = generation;
        this.key = customerNavigationSelection;
        this.helper = lookupSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ProductCustomerPage productCustomerPage = (ProductCustomerPage) obj;
                String str = (String) obj2;
                CustomerNavigationSelection customerNavigationSelection = (CustomerNavigationSelection) this.key;
                ProductExtension productExtension = (ProductExtension) this.owner;
                // Stale-result guard: the session must be the very same CustomerData instance and
                // the generation unchanged since this callback was created, otherwise the page is
                // ignored.
                if (productExtension.currentSession() == ((CustomerData) this.session) && productExtension.generation == this.generation) {
                    CustomerNavigationSelection selection = ((CustomerData) this.session).selection();
                    String str2 = selection != null ? selection.customerId : null;
                    String str3 = customerNavigationSelection.customerId;
                    // Also ignored once a different customer is selected; the comparison is
                    // null-safe, so a session with no selection only matches a null target id.
                    if (Intrinsics.areEqual(str2, str3)) {
                        boolean found = false;
                        // A null page means the lookup failed: paging stops and dataSource takes
                        // the error parsed from the message, or AccessState.DEFAULT when none can
                        // be parsed.
                        if (productCustomerPage == null) {
                            productExtension.hasMore = false;
                            AccessState lookupError = AppUtils.toLookupError(str);
                            if (lookupError == null) {
                                lookupError = AccessState.DEFAULT;
                            }
                            productExtension.dataSource = lookupError;
                            ProductExtension.postPending(productExtension);
                        } else {
                            Object obj3 = productCustomerPage.items;
                            Iterable iterable = (Iterable) obj3;
                            // An empty collection skips the scan and leaves found false; any other
                            // iterable is scanned up to the first item with the target customerId.
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                Iterator it = iterable.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    } else if (Intrinsics.areEqual(((CustomerNavigationSelection) it.next()).customerId, str3)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                // On a hit the tracker keeps this page's items as its list and the
                                // select action for that customer runs, which ends the paging
                                // chain.
                                productExtension.tracker = CustomerSearchState.copy(productExtension.tracker, null, false, (List) obj3, false, false, false, null, null, 503);
                                productExtension.runIfActive(new CustomerSelectAction(productExtension, str3, 1));
                            } else if (productCustomerPage.hasMore) {
                                ((LookupSession) this.helper).lookup(customerNavigationSelection.pageId, true, new CustomerProductsCallback(productExtension, (CustomerData) this.session, this.generation, customerNavigationSelection, (LookupSession) this.helper));
                            } else {
                                ((CustomerData) this.session).resetSelection();
                                // Reached only when the customer is on no page, after the
                                // selection has been reset. While pages remain, the branch above
                                // instead fetches the next page with a new callback of this same
                                // kind, so the search goes on one page at a time.
                                productExtension.hasMore = false;
                                productExtension.allowedIds = null;
                                productExtension.scopeKey = null;
                                productExtension.postViewRefresh((CustomerData) this.session);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                CustomerNavigationSelection customerNavigationSelection2 = (CustomerNavigationSelection) obj;
                String str4 = (String) obj2;
                // Kind 1 uses the same session and generation guard, without the customer check.
                if (((ProductExtension) this.owner).currentSession() == ((CustomerData) this.session) && ((ProductExtension) this.owner).generation == this.generation) {
                    if (customerNavigationSelection2 != null) {
                        ProductExtension productExtension2 = (ProductExtension) this.owner;
                        if (productExtension2.hasResults) {
                            productExtension2.hasResults = false;
                            ChannelDispatcher dispatcher = ((CustomerData) this.session).dispatcher();
                            if (dispatcher != null) {
                                dispatcher.restoreSearch();
                            }
                        }
                        // Stores the loaded selection in the tracker and resets paging state
                        // (hasMore true, retryLimit 15, no dataSource, allowedIds or scopeKey);
                        // the pending post shows this state before any product data arrives.
                        productExtension2.tracker = CustomerSearchState.copy(productExtension2.tracker, null, false, null, false, false, false, null, customerNavigationSelection2, 234);
                        productExtension2.allowedIds = null;
                        productExtension2.scopeKey = null;
                        productExtension2.hasMore = true;
                        productExtension2.retryLimit = 15;
                        productExtension2.dataSource = null;
                        ProductExtension.postPending(productExtension2);
                        LookupSession lookupSession = (LookupSession) this.helper;
                        String str5 = (String) this.key;
                        // One CustomerLoadAction backs both the RequestCallback and the
                        // ActionAdapter below, so both report to the same extension, session,
                        // generation and customer id.
                        CustomerLoadAction productUpdateAction = new CustomerLoadAction((ProductExtension) this.owner, (CustomerData) this.session, this.generation, str5, 1);
                        // Products are requested only while the lookup session is open, has no
                        // request pending, is enabled and is still on this customer. Otherwise no request is
                        // sent, and the pending state posted above stays.
                        if (!lookupSession.closed && !lookupSession.pending && (Boolean) lookupSession.enabledCheck.invoke()
                                && Intrinsics.areEqual(lookupSession.activeCustomerId, str5)) {
                            JSONObject request;
                            try {
                                // The request body is the lookup session's current token JSON with
                                // customerId added.
                                request = lookupSession.currentTokensJson().put("customerId", str5);
                            } catch (JSONException e) {
                                // sneakyThrow never returns; the throw keyword only lets the
                                // compiler see that request is assigned on every path that
                                // continues.
                                throw sneakyThrow(e);
                            }
                            lookupSession.startRequest("customerProducts", request, new RequestValidator(str5, 8),
                                    new RequestCallback(productUpdateAction), new ActionAdapter(productUpdateAction));
                        }
                    } else {
                        // A null selection means loading the customer failed: paging stops and the
                        // tracker gets the parsed error message, or a fixed retry message when
                        // none can be parsed.
                        ProductExtension productExtension3 = (ProductExtension) this.owner;
                        productExtension3.hasMore = false;
                        AccessState lookupError2 = AppUtils.toLookupError(str4);
                        String str6 = lookupError2 != null ? lookupError2.message : null;
                        if (str6 == null) {
                            str6 = "客户资料暂不可用，请重试";
                        }
                        productExtension3.tracker = CustomerSearchState.copy(productExtension3.tracker, null, false, null, false, false, false, str6, null, 367);
                        ProductExtension.postPending((ProductExtension) this.owner);
                    }
                }
                return Unit.INSTANCE;
            default:
                EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
                String str7 = (String) obj2;
                // Kind 2: owner is the input method service, session the InputConnection, and
                // helper (Integer) and key (String) are passed on to commitTextReplacingSelection.
                OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.owner;
                long generation = this.generation;
                InputConnection inputConnection = (InputConnection) this.session;
                if (OctopusInputMethodService.isConnectionCurrent(octopusInputMethodService, generation, inputConnection)) {
                    octopusInputMethodService.applyEditResult(engineSnapshot, str7);
                    // The edit result is applied in every current case; text is committed only on
                    // success, meaning no error string and a non-null snapshot.
                    if (str7 == null && engineSnapshot != null) {
                        OctopusInputMethodService.commitTextReplacingSelection(this.generation, inputConnection, octopusInputMethodService, (Integer) this.helper, (String) this.key);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public CustomerProductsCallback(long generation, InputConnection inputConnection, OctopusInputMethodService octopusInputMethodService, Integer num, String str) {
        super(2);
        this.kind = 2;
        this.owner = octopusInputMethodService;
        this.generation = generation;
        this.session = inputConnection;
        this.key = str;
        this.helper = num;
    }

    public CustomerProductsCallback(ProductExtension productExtension, CustomerData customerData, long generation, LookupSession lookupSession, String customerId) {
        super(2);
        this.kind = 1;
        this.owner = productExtension;
        this.session = customerData;
        this.generation = generation;
        this.helper = lookupSession;
        this.key = customerId;
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time and never checked, which is what lets a checked
        // exception escape undeclared.
        throw (T) thrown;
    }
}
