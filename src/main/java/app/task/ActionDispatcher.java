/*
 * Runs one of many UI actions, picked by an integer opcode fixed at construction, against a
 * receiver whose type depends on that opcode. invoke() switches on the opcode, casts the receiver
 * to the type that branch expects (CandidateBar or CustomerLookup, CommerceView,
 * SaleDocumentsView, the coupon or customer extensions, UcPhraseClient, SessionRefresher or
 * PanelController), and either returns a query result or performs side effects and returns Unit.
 * Callers must pair each opcode with a receiver of the matching type, or the cast throws
 * ClassCastException. The short constructor derives a member name and JVM signature from the
 * opcode and hands them to the superclass.
 */
package app.task;

import app.channel.ChannelDispatcher;
import app.customer.AccountResultHandler;
import app.customer.BusinessCustomer;
import app.customer.BusinessDateWindow;
import app.customer.BusinessStatementScope;
import app.customer.CommerceView;
import app.customer.CouponPanel;
import app.customer.CustomerListView;
import app.customer.ResetSuggestionsAction;
import app.customer.ExtensionState;
import app.customer.LookupKind;
import app.customer.LookupManager;
import app.customer.OrderType;
import app.customer.QueryHandler;
import app.customer.RecordsTask;
import app.customer.RootHistory;
import app.customer.SaleDocumentsView;
import app.customer.SessionRefresher;
import app.customer.CustomerBusinessPage;
import app.customer.CustomerBusinessQuery;
import app.customer.ReconciliationProducts;
import app.keyboard.CandidateBar;
import app.ime.input.ImeScope;
import app.octopus.PanelController;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Implements Function0, so its invoke() is the entry point; a single instance can be handed to
 * code expecting either no-argument callback type.
 */
public final class ActionDispatcher extends kb.g_2 implements Function0, app.functions.Callback0 {
    /**
     * Chooses the branch in invoke() and, through the two-argument constructor, the reported
     * member name; being final, an instance always performs the same action.
     */
    public final int opcode;

    // Name of the referenced SessionRefresher member for the given opcode.
    private static String methodName(int opcode) {
        // Opcodes 21 and 22 share "onMore", and 24 and 25 share "onOrders". Every other value,
        // including 26, 28 and opcodes whose branches do not use a SessionRefresher, falls to
        // "onSearch".
        String str;
        switch (opcode) {
            case 20:
                str = "onEdit";
                break;
            case 21:
                str = "onMore";
                break;
            case 22:
                str = "onMore";
                break;
            case 23:
                str = "onInfo";
                break;
            case 24:
                str = "onOrders";
                break;
            case 25:
                str = "onOrders";
                break;
            case 27:
                str = "onMoreOrders";
                break;
            default:
                str = "onSearch";
                break;
        }
        return str;
    }

    // JVM signature of the referenced SessionRefresher member for the given opcode.
    private static String methodSignature(int opcode) {
        // Must stay in step with methodName: each entry is that name followed by "()V", a
        // no-argument void member. For example, opcode 27 gives "onMoreOrders" and
        // "onMoreOrders()V".
        String str;
        switch (opcode) {
            case 20:
                str = "onEdit()V";
                break;
            case 21:
                str = "onMore()V";
                break;
            case 22:
                str = "onMore()V";
                break;
            case 23:
                str = "onInfo()V";
                break;
            case 24:
                str = "onOrders()V";
                break;
            case 25:
                str = "onOrders()V";
                break;
            case 27:
                str = "onMoreOrders()V";
                break;
            default:
                str = "onSearch()V";
                break;
        }
        return str;
    }

    public ActionDispatcher(int opcode, Object receiver) {
        // Passes arity 0, the receiver, SessionRefresher.class as owner and zero flags. The owner
        // is SessionRefresher whatever the opcode, even for opcodes whose branch casts the
        // receiver to another type.
        super(0, receiver, SessionRefresher.class, methodName(opcode), methodSignature(opcode), 0, 0);
        this.opcode = opcode;
    }

    /**
     * The caller supplies owner, name, signature and flags directly. The opcode is set
     * independently, so nothing here checks that it matches the other arguments.
     */
    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int opcode) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.opcode = opcode;
    }

    // Runs the action selected by opcode against the bound receiver.
    @Override
    public final Object invoke() {
        String fShopId;
        BusinessStatementScope windowScope;
        // Every side-effect branch returns this shared Unit, so invoke() returns a non-null value
        // on each path.
        Unit unit = Unit.INSTANCE;
        int i2 = this.opcode;
        // The receiver given to the constructor; each case below casts it to the type that case
        // needs.
        Object obj = this.receiver;
        switch (i2) {
            case 0:
                // targetCurrent() of a phrase insert: its lookup's scope is still the displayed one.
                if (obj instanceof app.ime.input.CustomerLookup) {
                    return ((app.ime.input.CustomerLookup) obj).service.isDisplayable(((app.ime.input.CustomerLookup) obj).session);
                }
                // When the receiver is not a CustomerLookup, it must be a CandidateBar. The result
                // is the service's displayability check for the bar's tab strip scope, boxed as a
                // Boolean.
                CandidateBar candidateBar = (CandidateBar) obj;
                OctopusInputMethodService octopusInputMethodService = candidateBar.service;
                ImeScope selectedTab = candidateBar.tabStrip;
                int i3 = OctopusInputMethodService.INITIAL_MODE_FLAG;
                return octopusInputMethodService.isDisplayable(selectedTab);
            case 1:
                // Returns the view's readiness as a boxed Boolean rather than Unit.
                return ((CommerceView) obj).isReady();
            case 2:
                ((CommerceView) obj).rebuild();
                return unit;
            case 3:
                // Steps back one level in the view's navigation.
                CommerceView commerceView = (CommerceView) obj;
                LookupManager dispatcher = commerceView.dispatcher;
                // The branches are tried from the innermost open level outward: detail target,
                // pending search, logistics, open record, refreshed flag, then selected customer.
                // Only the first match is undone; when none matches, the store is dismissed.
                if (commerceView.detailTarget != null) {
                    commerceView.detailTarget = null;
                    commerceView.retrying = false;
                    // The selection state is saved before reset() and put back afterwards, so the
                    // dispatcher's other state is cleared but the current selection survives.
                    RootHistory _selectionRanges = dispatcher.selectionState;
                    dispatcher.reset();
                    dispatcher.selectionState = _selectionRanges;
                    commerceView.rebuild();
                } else if (commerceView.pendingSearch != null) {
                    commerceView.clearPendingRequest();
                    commerceView.rebuild();
                } else if (commerceView.logistics) {
                    commerceView.cancelPendingRequests();
                    commerceView.logistics = false;
                    commerceView.compact = false;
                    commerceView.customerId = null;
                    commerceView.placeholderData = null;
                    commerceView.rebuild();
                } else if (commerceView.openRecordKey != null) {
                    // An open record (a sale, or a payment with its filter) goes back to the record list.
                    commerceView.cancelPendingRequests();
                    commerceView.openRecordKey = null;
                    commerceView.filter = null;
                    commerceView.order = null;
                    commerceView.dateFilter = null;
                    commerceView.compact = false;
                    commerceView.customerId = null;
                    commerceView.rebuild();
                } else if (commerceView.refreshedAt) {
                    commerceView.refreshedAt = false;
                    commerceView.rebuild();
                } else if (commerceView.customer != null) {
                    RootHistory _selectionRanges2 = dispatcher.selectionState;
                    dispatcher.reset();
                    dispatcher.selectionState = _selectionRanges2;
                    commerceView.customer = null;
                    commerceView.groupByProduct = false;
                    // Every tab's loading flag is cleared, so no tab of the customer just closed
                    // stays marked as loading.
                    Iterator it = commerceView.tabStates.values().iterator();
                    while (it.hasNext()) {
                        ((ExtensionState) it.next()).loading = false;
                    }
                    commerceView.retrying = false;
                    // With followScroll set, the customer list is replaced and a fresh search is
                    // started via loadSearch(false) instead of only rebuilding.
                    if (commerceView.followScroll) {
                        commerceView.followScroll = false;
                        commerceView.customers = xa.t_2.a;
                        commerceView.loadSearch(false);
                    } else {
                        commerceView.rebuild();
                    }
                } else {
                    // Nothing is left to step back from, so the whole store is dismissed.
                    commerceView.store.dismiss(true);
                }
                return unit;
            case 4:
                ((CommerceView) obj).loadInsights();
                return unit;
            case 5:
                ((CommerceView) obj).loadInsights();
                return unit;
            case 6:
                CommerceView.refreshLogistics((CommerceView) obj);
                return unit;
            case 7:
                ((CommerceView) obj).requestReload();
                return unit;
            case 8:
                CommerceView commerceView2 = (CommerceView) obj;
                // A reconciliation reload goes ahead only when the view is ready, the
                // RECONCILIATION tab is showing, no request is active and no filter is set;
                // otherwise the branch does nothing.
                if (commerceView2.isReady()) {
                    OrderType tabType = commerceView2.tab;
                    OrderType orderType = OrderType.RECONCILIATION;
                    if (tabType == orderType && commerceView2.activeRequest == null && commerceView2.filter == null) {
                        BusinessCustomer currentCustomer = commerceView2.customer;
                        if (currentCustomer == null) {
                            return unit;
                        }
                        String customerId = currentCustomer.id;
                        ExtensionState state = commerceView2.stateForCurrentType();
                        boolean z = commerceView2.groupByProduct;
                        // In product-grouped mode this needs a non-empty dataSource with no
                        // pendingKey. Otherwise it needs the tab state's pendingCall, no load in
                        // progress, and either no error or an error that came from load-more.
                        // Example: grouping off, pendingCall set, loading false, errorMessage set
                        // and loadMoreFailed false, so the method returns with no request.
                        if (!((!z || (commerceView2.dataSource != null && !commerceView2.emptyState && commerceView2.pendingKey == null))
                                && (z || (state.pendingCall != null && !state.loading && (state.errorMessage == null || state.loadMoreFailed))))) {
                            return unit;
                        }
                        // The date window and the shop id both come from dataSource in grouped
                        // mode and from pendingCall otherwise. If either is missing, the action
                        // ends without a request.
                        BusinessDateWindow window;
                        if (z) {
                            ReconciliationProducts source = commerceView2.dataSource;
                            window = source != null ? source.window : null;
                        } else {
                            CustomerBusinessPage call = state.pendingCall;
                            window = call != null ? call.window : null;
                        }
                        if (window == null) {
                            return unit;
                        }
                        if (z) {
                            ReconciliationProducts source2 = commerceView2.dataSource;
                            String str = source2 != null ? source2.shopId : null;
                            if (str == null) {
                                return unit;
                            }
                            fShopId = str;
                        } else {
                            CustomerBusinessPage call2 = state.pendingCall;
                            String str2 = call2 != null ? call2.shopId : null;
                            if (str2 == null) {
                                return unit;
                            }
                            fShopId = str2;
                        }
                        // Pending requests are cancelled first, so the new Cancellation is the
                        // only active request. Since the guard above needs activeRequest to be
                        // null, storing it also blocks a second reload until it is cleared.
                        commerceView2.cancelPendingRequests();
                        CustomerBusinessQuery account = state.owner;
                        windowScope = new BusinessStatementScope(window, fShopId);
                        Cancellation localPending = new Cancellation(customerId, account, commerceView2.groupByProduct, windowScope);
                        commerceView2.activeRequest = localPending;
                        // The date filter is cleared and the view rebuilt before any fetch starts.
                        commerceView2.dateFilter = null;
                        commerceView2.rebuild();
                        // The card to refresh is detailTarget in grouped mode and the tab state's
                        // currentState otherwise. If the store still shows it, the card is updated
                        // in place and nothing is fetched.
                        Candidate keyBinding = commerceView2.groupByProduct ? commerceView2.detailTarget : state.currentState;
                        if (keyBinding != null && commerceView2.store.isCurrent(keyBinding)) {
                            CommerceView.updateReconciliationCard(commerceView2, localPending, keyBinding);
                        } else {
                            // Grouped mode drops the detail target and fetches reconciliation data
                            // through AccountResultHandler. The returned handle is kept in
                            // localPending.state.
                            if (commerceView2.groupByProduct) {
                                commerceView2.detailTarget = null;
                                localPending.state = (Lambda) commerceView2.dispatcher.fetchReconciliation(account, windowScope, new AccountResultHandler(commerceView2, localPending, 0));
                                return unit;
                            }
                            // In ungrouped mode the tab's currentState is cleared and records of
                            // type RECONCILIATION are fetched, with a RecordsTask bound to this
                            // request and tab state.
                            state.currentState = null;
                            localPending.state = (Lambda) commerceView2.dispatcher.fetchRecords(orderType, account, false, windowScope, new RecordsTask(commerceView2, localPending, state, 0));
                        }
                    }
                }
                return unit;
            case 9:
                // Returns whatever current() yields instead of Unit.
                return ((SaleDocumentsView) obj).current();
            case 10:
                ((SaleDocumentsView) obj).render();
                return unit;
            case 11:
                SaleDocumentsView.back((SaleDocumentsView) obj);
                return unit;
            case 12:
                SaleDocumentsView.back((SaleDocumentsView) obj);
                return unit;
            case 13:
                SaleDocumentsView saleDocumentsView = (SaleDocumentsView) obj;
                // Nothing happens unless the host can create an engine context.
                ChannelDispatcher context = saleDocumentsView.host.createEngineContext();
                if (context != null) {
                    saleDocumentsView.clearSearch();
                    // Each search gets a fresh identity object. Both QueryHandlers, kinds 0 and 1,
                    // are built with it and it is stored as searchSession.
                    Object localSession = new Object();
                    saleDocumentsView.searchSession = localSession;
                    QueryHandler tTChecks = new QueryHandler(saleDocumentsView, localSession, 0);
                    QueryHandler keysToCheck = new QueryHandler(saleDocumentsView, localSession, 1);
                    // Starts with empty text. If updateText reports false, the session token is
                    // dropped; the view renders either way.
                    if (!context.updateText("", tTChecks, keysToCheck)) {
                        saleDocumentsView.searchSession = null;
                    }
                    saleDocumentsView.render();
                }
                return unit;
            case 14:
                SspdCouponExtension aggSection = (SspdCouponExtension) obj;
                // With no listKind set, the coupon extension dismisses its session. Otherwise the
                // session stays open and the list returns to its unfiltered state.
                if (aggSection.listKind == null) {
                    CustomerData fMode = aggSection.session;
                    if (fMode != null) {
                        fMode.dismiss(true);
                    }
                } else {
                    // requestSeq is advanced before the session's pending work and the filters are
                    // cleared.
                    aggSection.requestSeq++;
                    CustomerData debug = aggSection.session;
                    if (debug != null) {
                        debug.clearPending();
                    }
                    aggSection.clearFilters();
                    aggSection.loadingMore = false;
                    // sessionKey is cleared only when a query is present.
                    if (aggSection.query != null) {
                        aggSection.sessionKey = null;
                    }
                    // The panel is rebuilt first and then scrolled back to the saved scrollOffset;
                    // each step is skipped when there is no list holder.
                    CouponPanel it2 = aggSection.listHolder;
                    if (it2 != null) {
                        it2.rebuild();
                    }
                    CouponPanel it3 = aggSection.listHolder;
                    if (it3 != null) {
                        it3.restoreScroll(aggSection.scrollOffset);
                    }
                }
                return unit;
            case 15:
                SspdCustomerExtension.requestAnalysis((SspdCustomerExtension) obj);
                return unit;
            case 16:
                SspdCustomerExtension section = (SspdCustomerExtension) obj;
                // With neither customer data nor a customer id, there is nothing to go back from,
                // so the host view is dismissed.
                if (section.customerData != null || section.customerId != null) {
                    // The full reset below runs only when the section is selected and the host
                    // view still shows section.request. Every other case falls through to
                    // search(section, null, 2).
                    if (section.selected) {
                        Candidate modifierKey = section.request;
                        boolean t9KeyHasModifiers = false;
                        if (modifierKey != null) {
                            CustomerData fMode2 = section.hostView;
                            // Comparing with Boolean.TRUE through Intrinsics.areEqual turns a
                            // missing host view into false rather than a null error.
                            t9KeyHasModifiers = Intrinsics.areEqual(fMode2 == null ? null : Boolean.valueOf(fMode2.isCurrent(modifierKey)), Boolean.TRUE);
                        }
                        if (t9KeyHasModifiers) {
                            // The generation counter is advanced, pending host work cleared, and
                            // every customer, detail and analysis field reset before the result
                            // view renders again.
                            section.generation++;
                            CustomerData hostView = section.hostView;
                            if (hostView != null) {
                                hostView.clearPending();
                            }
                            section.requestPending = false;
                            section.customerData = null;
                            section.detailData = null;
                            section.analysisToken = null;
                            section.customerId = null;
                            section.sourceId = null;
                            CustomerListView it4 = section.resultView;
                            if (it4 != null) {
                                it4.render();
                            }
                            return unit;
                        }
                    }
                    SspdCustomerExtension.search(section, null, 2);
                } else {
                    CustomerData hostView2 = section.hostView;
                    if (hostView2 != null) {
                        hostView2.dismiss(true);
                    }
                }
                return unit;
            case 17:
                ((UcPhraseClient) obj).requireCurrent();
                return unit;
            case 18:
                CustomerExtension customerExtension = ((SessionRefresher) obj).extension;
                CustomerData searchSession = customerExtension.session;
                if (searchSession != null) {
                    // The engine's search is cleared only while the session lifecycle is open. Any
                    // exception dismisses the session, ignores a second failure, and resets the
                    // extension only if it still holds the same session object, so a session
                    // replaced in the meantime is left alone.
                    try {
                        if (searchSession.lifecycle.isOpen()) {
                            ChannelDispatcher context2 = searchSession.createEngineContext();
                            if (context2 != null) {
                                context2.clearSearch();
                            }
                        }
                    } catch (Exception e2) {
                        try {
                            searchSession.dismiss(true);
                        } catch (Exception unused) {
                        }
                        if (customerExtension.session == searchSession) {
                            customerExtension.reset();
                        }
                    }
                }
                return unit;
            case 19:
                ((SessionRefresher) obj).reloadPromotions();
                return unit;
            case 20:
                ((SessionRefresher) obj).reloadOrders();
                return unit;
            case 21:
                CustomerExtension customerExtension2 = ((SessionRefresher) obj).extension;
                // Dispatches LookupKind.MORE with two null arguments and the value 6, exactly as
                // case 22 does.
                CustomerExtension.dispatchWithDefaults(customerExtension2, LookupKind.MORE, null, null, 6);
                return unit;
            case 22:
                CustomerExtension customerExtension3 = ((SessionRefresher) obj).extension;
                CustomerExtension.dispatchWithDefaults(customerExtension3, LookupKind.MORE, null, null, 6);
                return unit;
            case 23:
                CustomerExtension infoExtension = ((SessionRefresher) obj).extension;
                // Runs ResetSuggestionsAction of kind 1 only through runIfActive; cases 24 and 25
                // use kind 2.
                infoExtension.runIfActive(new ResetSuggestionsAction(infoExtension, 1));
                return unit;
            case 24:
                CustomerExtension ordersExtension = ((SessionRefresher) obj).extension;
                ordersExtension.runIfActive(new ResetSuggestionsAction(ordersExtension, 2));
                return unit;
            case 25:
                CustomerExtension ordersExtension2 = ((SessionRefresher) obj).extension;
                ordersExtension2.runIfActive(new ResetSuggestionsAction(ordersExtension2, 2));
                return unit;
            case 26:
                // Uses activeSession() instead of the session field and restores the search only
                // when both the session and its engine context exist.
                CustomerData paymentSession = ((SessionRefresher) obj).extension.activeSession();
                if (paymentSession != null) {
                    ChannelDispatcher context3 = paymentSession.createEngineContext();
                    if (context3 != null) {
                        context3.restoreSearch();
                    }
                }
                return unit;
            case 27:
                CustomerExtension customerExtension4 = ((SessionRefresher) obj).extension;
                // Same call shape as the MORE cases, but with LookupKind.ORDERS_MORE.
                CustomerExtension.dispatchWithDefaults(customerExtension4, LookupKind.ORDERS_MORE, null, null, 6);
                return unit;
            case 28:
                CustomerExtension customerExtension5 = ((SessionRefresher) obj).extension;
                CustomerData refreshSession = customerExtension5.session;
                if (refreshSession != null) {
                    // Follows the same guard as case 18: refresh only while open, and on failure
                    // dismiss, swallow any second failure and reset only if the session was not
                    // replaced.
                    try {
                        if (refreshSession.lifecycle.isOpen()) {
                            refreshSession.requestRefresh(true);
                        }
                    } catch (Exception e3) {
                        try {
                            refreshSession.dismiss(true);
                        } catch (Exception unused) {
                        }
                        if (customerExtension5.session == refreshSession) {
                            customerExtension5.reset();
                        }
                    }
                }
                return unit;
            default:
                // Any opcode outside 0 to 28 lands here, so its receiver must be a
                // PanelController.
                PanelController.handle((PanelController) obj);
                return unit;
        }
    }
}
