/*
 * Bundles eight single-argument actions on one ProductExtension into one class, chosen by the id
 * given at construction; every branch takes a CustomerData and returns wa.k_2.a. The actions open,
 * cancel, clear, step back from and submit the extension's customer search, reset it for a new
 * query, and start a page lookup for a navigation selection. Most branches rebuild the extension's
 * tracker through CustomerSearchState.copy, some bump its generation counter, and each reaches the
 * CustomerData's dispatcher only when getDispatcher returns one. The extension's own fields are
 * the only state shared between branches, and most branches end with ProductExtension.postPending.
 */
package app.customer;

import app.channel.ChannelDispatcher;
import app.keyboard.CustomerSearchState;
import app.lookup.LookupSession;
import app.octopus.CustomerNavigationSelection;
import app.octopus.DraftState;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.Map;

/**
 * The $r8$classId fixed at construction picks the switch branch that a runs; ids 0 to 6 have their
 * own branches and any other value runs the page-lookup branch.
 */
public final class ProductActions extends kb.j_2 implements jb.l_2 {
    public final ProductExtension $extension;
    public final int $r8$classId;

    public ProductActions(ProductExtension productExtension, int i) {
        super(1);
        this.$r8$classId = i;
        this.$extension = productExtension;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((CustomerData) obj).getClass();
                ProductExtension productExtension = this.$extension;
                // Without a lookup session this branch changes nothing and returns without
                // posting.
                if (productExtension.lookupHandle != null) {
                    // The customer search opens (active) with its query being edited.
                    CustomerSearchState closed = productExtension.tracker;
                    productExtension.tracker = new CustomerSearchState(true, closed.display, true, closed.items, closed.loading, closed.hasMore, closed.searched, closed.failure, closed.selection);
                    // hasResults decides between restoring the dispatcher's earlier search and
                    // cancelling it to start a fresh text update.
                    if (productExtension.hasResults) {
                        ChannelDispatcher current = ((CustomerData) obj).getDispatcher();
                        if (current != null) {
                            current.restoreSearch();
                        }
                        ProductExtension.postPending(productExtension);
                    } else {
                        ChannelDispatcher current = ((CustomerData) obj).getDispatcher();
                        if (current != null) {
                            current.cancelSearch();
                        }
                        // hasResults is set before updateText is called and is rolled back below
                        // when there is no dispatcher or updateText returns false.
                        productExtension.hasResults = true;
                        ChannelDispatcher dispatcher = ((CustomerData) obj).getDispatcher();
                        // Both ProductQueryCallback instances wrap the same extension and
                        // CustomerData and differ only in their id, 0 or 1.
                        if (dispatcher == null || !dispatcher.updateText("", new ProductQueryCallback(productExtension, (CustomerData) obj, 0), new ProductQueryCallback(productExtension, (CustomerData) obj, 1))) {
                            productExtension.hasResults = false;
                            // On failure the tracker gets the same copy arguments that the back
                            // and cancel branches use.
                            productExtension.tracker = CustomerSearchState.copy(productExtension.tracker, null, false, null, false, false, false, null, null, 507);
                        }
                        // The post runs on both the restore path and the fresh-start path,
                        // including after a failed updateText.
                        ProductExtension.postPending(productExtension);
                    }
                }
                return wa.k_2.a;
            case 1:
                ((CustomerData) obj).getClass();
                ProductExtension productExtension2 = this.$extension;
                // The load state is reset only while a copy is reserved. The pending clear, search cancel
                // and post below run in every case.
                if (productExtension2.copyReserved) {
                    ((CustomerData) obj).resetLoad();
                    // Pending work is dropped here: generation moves on, the reservation is
                    // released and pendingCount returns to zero.
                    productExtension2.generation++;
                    productExtension2.copyReserved = false;
                    productExtension2.pendingCount = 0;
                    Map cache = ((CustomerData) obj).getCache();
                    if (cache != null) {
                        // Only the entry under copyKey is removed; a null cache map skips this
                        // step.
                        cache.remove(productExtension2.copyKey);
                    }
                }
                productExtension2.clearPending();
                ChannelDispatcher dispatcher1 = ((CustomerData) obj).getDispatcher();
                if (dispatcher1 != null) {
                    dispatcher1.cancelSearch();
                }
                ProductExtension.postPending(productExtension2);
                return wa.k_2.a;
            case 2:
                ((CustomerData) obj).getClass();
                ChannelDispatcher dispatcher2 = ((CustomerData) obj).getDispatcher();
                String str;
                // The query text comes from the dispatcher target's draft when one exists, or else
                // from the stored inputState. The target is cast to CustomerData, so any other
                // target type throws ClassCastException.
                DraftState currentDraft = dispatcher2 != null ? ((CustomerData) dispatcher2.target).state : null;
                ProductExtension productExtension3 = this.$extension;
                String str2 = currentDraft != null ? currentDraft.query : null;
                if (str2 != null) {
                    str = str2;
                } else {
                    str = productExtension3.inputState.query;
                }
                // inputState takes the dispatcher's draft when present; with no dispatcher or
                // draft it keeps its current value.
                ChannelDispatcher nextDispatcher = ((CustomerData) obj).getDispatcher();
                DraftState currentDraft2 = nextDispatcher != null ? ((CustomerData) nextDispatcher.target).state : null;
                if (currentDraft2 == null) {
                    currentDraft2 = productExtension3.inputState;
                }
                productExtension3.inputState = currentDraft2;
                // The reset clears lookup scope, paging, the session and dataSource before any new
                // query is run.
                productExtension3.generation++;
                ((CustomerData) obj).resetInput();
                LookupSession lookupSession = productExtension3.lookupHandle;
                if (lookupSession != null) {
                    lookupSession.reset();
                }
                productExtension3.allowedIds = null;
                productExtension3.scopeKey = null;
                productExtension3.hasMore = false;
                // customerSearchState holds the rebuilt tracker, so the active check below reads
                // the new state.
                CustomerSearchState customerSearchState = productExtension3.tracker = CustomerSearchState.copy(productExtension3.tracker, null, false, null, false, false, false, null, null, 239);
                productExtension3.dataSource = null;
                // An active search panel only receives a post. An inactive one runs the query and
                // skips the post here.
                if (customerSearchState.active) {
                    ProductExtension.postPending(productExtension3);
                    return wa.k_2.a;
                }
                SearchMode queryMode = SearchMode.SEARCH;
                // For example, with no dispatcher and an inputState query of "shoes", str is
                // "shoes" and ProductLookupFunction gets SEARCH, "shoes" and pb.h_2.p0("shoes").
                productExtension3.runIfActive(new ProductLookupFunction(1, productExtension3, queryMode, str, pb.h_2.p0(str)));
                return wa.k_2.a;
            case 3:
                ((CustomerData) obj).getClass();
                ProductExtension productExtension4 = this.$extension;
                // Only an active tracker has its generation bumped, its session reset, its tracker
                // rebuilt with an empty string and xa.t_2.a, and its searchKeyword cleared.
                // clearSearch and the post run in every case.
                if (productExtension4.tracker.active) {
                    productExtension4.generation++;
                    LookupSession lookupSession2 = productExtension4.lookupHandle;
                    if (lookupSession2 != null) {
                        lookupSession2.reset();
                    }
                    productExtension4.tracker = CustomerSearchState.copy(productExtension4.tracker, "", false, xa.t_2.a, false, false, false, null, null, 293);
                    productExtension4.searchKeyword = null;
                }
                ChannelDispatcher dispatcher3 = ((CustomerData) obj).getDispatcher();
                if (dispatcher3 != null) {
                    dispatcher3.clearSearch();
                }
                ProductExtension.postPending(productExtension4);
                return wa.k_2.a;
            case 4:
                ((CustomerData) obj).getClass();
                ProductExtension productExtension5 = this.$extension;
                // Unless the tracker is both active and editing, the back leaves the panel
                // (setLoading dismisses the session). No post is sent in that case.
                if (!productExtension5.tracker.active || !productExtension5.tracker.editing) {
                    ((CustomerData) obj).setLoading(true);
                    return wa.k_2.a;
                }
                // Reached only when the tracker is active and editing, so this path cancels the
                // search in place instead of leaving.
                ChannelDispatcher dispatcher4 = ((CustomerData) obj).getDispatcher();
                if (dispatcher4 != null) {
                    dispatcher4.cancelSearch();
                }
                productExtension5.tracker = CustomerSearchState.copy(productExtension5.tracker, null, false, null, false, false, false, null, null, 507);
                ProductExtension.postPending(productExtension5);
                return wa.k_2.a;
            case 5:
                ((CustomerData) obj).getClass();
                ChannelDispatcher dispatcher5 = ((CustomerData) obj).getDispatcher();
                if (dispatcher5 != null) {
                    dispatcher5.cancelSearch();
                }
                // The dispatcher's search is cancelled first in every case, but the tracker is
                // rebuilt and posted only while it is active.
                ProductExtension productExtension6 = this.$extension;
                if (productExtension6.tracker.active) {
                    productExtension6.tracker = CustomerSearchState.copy(productExtension6.tracker, null, false, null, false, false, false, null, null, 507);
                    ProductExtension.postPending(productExtension6);
                    return wa.k_2.a;
                }
                return wa.k_2.a;
            case 6:
                ((CustomerData) obj).getClass();
                ProductExtension productExtension7 = this.$extension;
                String str3 = productExtension7.inputState.display;
                // When pb.h_2.p0 holds for both the display and the query, a SEARCH selection is
                // posted. Otherwise the dispatcher's handleSearch runs, and no post is sent from
                // here.
                if (pb.h_2.p0(str3) && pb.h_2.p0(productExtension7.inputState.query)) {
                    ProductExtension.postSelection(productExtension7, SearchMode.SEARCH, null, 2);
                    return wa.k_2.a;
                }
                ChannelDispatcher dispatcher6 = ((CustomerData) obj).getDispatcher();
                if (dispatcher6 != null) {
                    dispatcher6.handleSearch();
                }
                return wa.k_2.a;
            default:
                ((CustomerData) obj).getClass();
                CustomerNavigationSelection customerNavigationSelection = ((CustomerData) obj).getSelection();
                // The lookup runs only when there is both a navigation selection and a lookup
                // session; if either is missing nothing changes.
                if (customerNavigationSelection != null) {
                    ProductExtension productExtension8 = this.$extension;
                    LookupSession lookupSession3 = productExtension8.lookupHandle;
                    if (lookupSession3 != null) {
                        // The new generation is kept in j and passed to CustomerProductsCallback;
                        // for example, generation 4 becomes 5 and the callback carries 5. hasMore
                        // is set and posted before the lookup is issued.
                        long j = productExtension8.generation + 1;
                        productExtension8.generation = j;
                        productExtension8.hasMore = true;
                        ProductExtension.postPending(productExtension8);
                        lookupSession3.lookup(customerNavigationSelection.pageId, false, new CustomerProductsCallback(productExtension8, (CustomerData) obj, j, customerNavigationSelection, lookupSession3));
                    }
                }
                return wa.k_2.a;
        }
    }
}
