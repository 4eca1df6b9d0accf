/*
 * Runs one-argument callbacks and picks the behaviour by label. Label 0 applies a customer lookup
 * result to a CommerceView. Label 1 starts a customer search for a ProductExtension. Label 2
 * applies a loaded settings state to the keyboard settings screen. Label 3 reacts to a phrase-save
 * error, and any other label applies a loaded order detail. Each branch casts continuation, result
 * and arguments to the types its label expects, so they must be passed together correctly. Several
 * branches first compare an id or a state with the target's current one and return Unit without
 * changes when they differ.
 */
package app.customer;

import android.view.View;

import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import dev.octopus.ime.settings.UcPhraseManagementActivity;

import java.util.ArrayList;

import app.core.AcceptedLease;
import app.core.NoOpAction;
import app.core.SettingsCallbackLambda;
import app.core.SettingsEntry;
import app.core.SettingsState;
import app.keyboard.CustomerSearchState;
import app.keyboard.OrderDetail;
import app.keyboard.OrderDetailView;
import app.keyboard.OrderKey;
import app.keyboard.ReadyState;
import app.keyboard.ViewMode;
import app.keyboard.SuggestionMode;
import app.lookup.LookupSession;
import app.task.CustomerData;
import task.TaskRunnable;
import collections.CollectionUtils2;
import collections.EmptyList;
import collections.ListUtils;
import functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import jvm.Lambda;
import lang.Failure;
import lang.Result;
import lang.Unit;
import text.StringUtils;

/** 经营视图、商品扩展与设置页等共用的单参数回调，按 label 区分具体动作。 */
public final class ActionContinuation extends Lambda implements Function1 {

    /**
     * Picks the branch in invoke: 0 to 3 have their own cases, and every other value takes the
     * order-detail branch.
     */
    public final int label;
    /**
     * The object the branch updates: a view, an extension, an activity or a lease, depending on
     * label.
     */
    public final Object continuation;
    /**
     * The value each branch needs: a lookup id, a search keyword, the requested settings state,
     * the phrase activity or an order id.
     */
    public final Object result;
    /**
     * A flag whose meaning depends on label: keep tab state, load more, force a rebuild, suppress
     * the retry dialog, or the expected sale-order mode.
     */
    public final boolean arguments;

    public ActionContinuation(Object continuation, Object result, boolean arguments, int label) {
        // Arity 1 matches the single argument invoke takes.
        super(1);
        this.label = label;
        this.continuation = continuation;
        this.result = result;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.label) {
            case 0:
                Listener lookupOutcome = (Listener) input;
                boolean keepState = this.arguments;
                String lookupId = (String) this.result;
                CommerceView commerceView = (CommerceView) this.continuation;
                // Drops the outcome if the view is not ready or a newer lookup has replaced
                // lookupId.
                if (!commerceView.isReady() || !Intrinsics.areEqual(commerceView.customerId2, lookupId)) {
                    return Unit.INSTANCE;
                }
                // Clears the pending lookup marker before either outcome is handled, so a repeat
                // delivery for the same id is ignored by the check above.
                commerceView.customerId2 = null;
                commerceView.searching2 = false;
                if (lookupOutcome instanceof Ready) {
                    CustomerData store = commerceView.store;
                    Ready ready = (Ready) lookupOutcome;
                    // The store rejects a result whose scope no longer matches, and the view then
                    // falls back to its cached report.
                    if (!store.isCurrentLookup(ready.result, lookupId)) {
                        CommerceView.loadCachedReport(commerceView, "LOOKUP_SCOPE_CHANGED");
                        commerceView.rebuild();
                    } else {
                        // Resets paging, scroll, query and summary so the new customer starts from
                        // a clean view.
                        commerceView.hasData = keepState;
                        commerceView.scrollPositions.clear();
                        commerceView.pageIndex = 0;
                        commerceView.goodsShowRows = 10;
                        commerceView.defaultQuery = new CustomerBusinessQuery(DateRange.CALENDAR_MONTH);
                        commerceView.summary = null;
                        commerceView.expanded = false;
                        commerceView.searching = false;
                        commerceView.customer = (BusinessCustomer) ready.value;
                        // Without keepState the tab returns to SALES; with it the previous tab
                        // survives the customer change.
                        if (!keepState) {
                            commerceView.tab = OrderType.SALES;
                        }
                        OrderType currentTab = commerceView.tab;
                        OrderType analysisTab = OrderType.ANALYSIS;
                        // ANALYSIS is never stored as pendingType; for example tab ANALYSIS gives
                        // pendingType SALES.
                        if (currentTab == analysisTab) {
                            currentTab = OrderType.SALES;
                        }
                        commerceView.pendingType = currentTab;
                        commerceView.tabStates.clear();
                        commerceView.analysis = null;
                        commerceView.analysisRequested = false;
                        commerceView.profileExpanded = false;
                        commerceView.dataSource = null;
                        commerceView.groupByProduct = false;
                        commerceView.activeDetail = null;
                        MultiStepCallback dismissListener = commerceView.listener;
                        if (dismissListener != null) {
                            // Tells the listener about the reset only after every field above has
                            // been cleared.
                            dismissListener.invoke(Boolean.TRUE);
                        }
                        // The analysis tab loads insights; every other tab requests a non-forced
                        // refresh.
                        if (commerceView.tab == analysisTab) {
                            commerceView.loadInsights();
                        } else {
                            commerceView.requestRefresh(false);
                        }
                    }
                } else if (lookupOutcome instanceof FailedResult) {
                    // A failed lookup only sets the error text and rebuilds, and leaves the
                    // previous customer in place.
                    commerceView.errorCode2 = CommerceView.cachedTextOf(commerceView, ((FailedResult) lookupOutcome).status);
                    commerceView.rebuild();
                }
                return Unit.INSTANCE;
            case 1:
                CustomerData customerData = (CustomerData) input;
                boolean loadMore = this.arguments;
                String keyword = (String) this.result;
                ProductExtension productExtension = (ProductExtension) this.continuation;
                LookupSession lookupSession = productExtension.lookupHandle;
                // With no lookup session the search cannot run, so nothing changes.
                if (lookupSession == null) {
                    return Unit.INSTANCE;
                }
                // A load-more request is skipped while a load is running or when the tracker
                // reports no more pages.
                if (loadMore && (productExtension.tracker.loading || !productExtension.tracker.hasMore)) {
                    return Unit.INSTANCE;
                }
                TaskRunnable taskRunnable = productExtension.refreshTask;
                // Cancels a scheduled refresh still queued on the loader view before the new
                // search starts.
                if (taskRunnable != null) {
                    View loaderView = productExtension.activeLoader;
                    if (loaderView != null) {
                        loaderView.removeCallbacks(taskRunnable);
                    }
                }
                productExtension.refreshTask = null;
                // Increments the counter and captures the new value for the CustomerLoadAction
                // that receives the results.
                productExtension.generation++;
                long generation = productExtension.generation;
                String trimmed = StringUtils.trim(keyword).toString();
                productExtension.searchKeyword = trimmed;
                CustomerSearchState previousState = productExtension.tracker;
                boolean hasKeyword = trimmed.length() > 0;
                // Load-more keeps the items already shown and a new search starts from an empty
                // list; hasKeyword records whether the trimmed text is non-empty.
                productExtension.tracker = CustomerSearchState.copy(previousState, null, false, loadMore ? productExtension.tracker.items : EmptyList.INSTANCE, true, false, hasKeyword, null, null, 295);
                // Posts the pending state before the lookup starts so the loading tracker is
                // applied first.
                ProductExtension.postPending(productExtension);
                lookupSession.lookup(trimmed, loadMore, new CustomerLoadAction(productExtension, customerData, generation, trimmed, 0));
                return Unit.INSTANCE;
            case 2:
                Object settingsResult = ((Result) input).value;
                SettingsState requestedState = (SettingsState) this.result;
                KeyboardSettingsActivity settingsActivity = (KeyboardSettingsActivity) this.continuation;
                // Loading flags are cleared even when the activity is no longer active.
                settingsActivity.loading = false;
                settingsActivity.pendingRefresh = false;
                if (settingsActivity.isActive()) {
                    SettingsState currentState = settingsActivity.settingsState;
                    // The result applies only if the screen still shows the same settings as the
                    // ones requested.
                    boolean matches = Intrinsics.areEqual(
                            currentState != null ? currentState.settings : null,
                            requestedState != null ? requestedState.settings : null);
                    if (matches) {
                        // The stored state is replaced only when the result is not a wa.e_2
                        // instance; failure is recorded separately through exceptionOrNull.
                        if (!(settingsResult instanceof wa.e_2)) {
                            settingsActivity.settingsState = (SettingsState) settingsResult;
                        }
                        boolean failed = Result.exceptionOrNull(settingsResult) != null;
                        if (failed) {
                            settingsActivity.loadFailed = true;
                        }
                        SettingsState loadedState = settingsActivity.settingsState;
                        // Any differing scalar field marks the loaded state as changed, and so
                        // does a null on either side.
                        if (requestedState != null && loadedState != null && Intrinsics.areEqual(requestedState.settings, loadedState.settings) && requestedState.status.equals(loadedState.status) && Intrinsics.areEqual(requestedState.learning, loadedState.learning) && Intrinsics.areEqual(requestedState.nineFlick, loadedState.nineFlick) && requestedState.keyPreviewEnabled == loadedState.keyPreviewEnabled && requestedState.continuationEnabled == loadedState.continuationEnabled) {
                            Iterable<?> requestedEntries = (Iterable<?>) requestedState.entries;
                            // Entries are compared as lists of title, description, summary and
                            // intent URI, so differences in other entry fields are not detected.
                            ArrayList<Object> expected = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(requestedEntries, 10));
                            for (Object item : requestedEntries) {
                                SettingsEntry settingsEntry = (SettingsEntry) item;
                                expected.add(ListUtils.listOf(settingsEntry.title, settingsEntry.description, settingsEntry.summary, settingsEntry.intent.toUri(1)));
                            }
                            Iterable<?> loadedEntries = (Iterable<?>) loadedState.entries;
                            ArrayList<Object> actual = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(loadedEntries, 10));
                            for (Object item : loadedEntries) {
                                SettingsEntry settingsEntry = (SettingsEntry) item;
                                actual.add(ListUtils.listOf(settingsEntry.title, settingsEntry.description, settingsEntry.summary, settingsEntry.intent.toUri(1)));
                            }
                            if (!expected.equals(actual)) {
                                matches = false;
                            }
                        } else {
                            matches = false;
                        }
                        // Rebuilds after a failure, when arguments forces it, or when the loaded
                        // state differs from the requested one.
                        if (settingsActivity.loadFailed || this.arguments || !matches) {
                            settingsActivity.rebuildContent();
                        }
                        // A deferred nine-symbols dialog opens once, only after a successful load,
                        // and its flag is cleared before it opens.
                        if (settingsActivity.settingsState != null && !settingsActivity.loadFailed && settingsActivity.nineSymbolsMode) {
                            settingsActivity.nineSymbolsMode = false;
                            settingsActivity.openNineSymbolsDialog();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Throwable error = (Throwable) input;
                AcceptedLease acceptedLease = (AcceptedLease) this.continuation;
                // The error is shown only while the lease scope is open and the phrase client is
                // still authorized.
                if (acceptedLease.lease.scope.open && ((UcPhraseClient) acceptedLease.lease.session.delegate).isAuthorized()) {
                    // Only this message with arguments false offers a retry of the original save;
                    // every other error shows a plain notice with a no-op action.
                    if (Intrinsics.areEqual(error.getMessage(), "UC_PHRASE_UNCONFIRMED") && !this.arguments) {
                        app.core.SettingsActivity baseActivity = (UcPhraseManagementActivity) this.result;
                        baseActivity.showSaveDialog("尚未查到保存回执。原请求仍可能完成，重试将使用相同请求号和完全相同的内容。", "重试原保存", new SettingsCallbackLambda(8, acceptedLease, baseActivity));
                    } else {
                        ((UcPhraseManagementActivity) this.result).showSaveDialog("保存结果尚未确认，请稍后重新核对。", null, NoOpAction.NOOP);
                    }
                }
                return Unit.INSTANCE;
            default:
                OrderDetail orderDetail = (OrderDetail) input;
                String orderId = (String) this.result;
                OrderDetailView orderDetailView = (OrderDetailView) this.continuation;
                Object viewState = orderDetailView.viewState;
                // Any view state other than an OrderKey makes the key null, so the detail is
                // ignored.
                OrderKey orderKey = viewState instanceof OrderKey ? (OrderKey) viewState : null;
                // Parses as (viewMode == SALE_ORDER) == arguments, so the detail applies only when
                // the view's sale-order mode matches the mode of the request.
                if (Intrinsics.areEqual(orderKey != null ? orderKey.key : null, orderId) && orderDetailView.viewMode == ViewMode.SALE_ORDER == this.arguments) {
                    // A detail whose key differs from the requested id is treated as missing, and
                    // the view falls back to PLAIN.
                    if (orderDetail != null && !Intrinsics.areEqual(orderDetail.key, orderId)) {
                        orderDetail = null;
                    }
                    if (orderDetail != null) {
                        orderDetailView.billState = new ReadyState(orderDetail);
                    } else {
                        orderDetailView.billState = SuggestionMode.PLAIN;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the same four values as the first constructor in a different parameter order.
     */
    public ActionContinuation(Object continuation, boolean arguments, Object result, int label) {
        super(1);
        this.label = label;
        this.continuation = continuation;
        this.arguments = arguments;
        this.result = result;
    }
}
