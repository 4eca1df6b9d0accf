/*
 * Runs one of 24 actions on a CommerceView, chosen by the index fixed at construction, so one
 * class can serve many screen callbacks. Most actions change view fields and then rebuild the view
 * or start a load. Cases 0, 1 and 23 instead return a value, and any index outside 0 to 23 returns
 * the view's listener2.
 */
package app.customer;

import app.channel.ChannelDispatcher;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ScreenAction extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Fixed for each instance; each value maps to one case in invoke.
     */
    public final int index;
    public final CommerceView model;

    public ScreenAction(CommerceView model, int i) {
        super(0);
        this.index = i;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return this.model.isReady();
            }
            case 1: {
                return this.model.buildCardState();
            }
            case 2: {
                this.model.requestRefresh(true);
                return Unit.INSTANCE;
            }
            case 3: {
                CommerceView.loadData(this.model, false);
                return Unit.INSTANCE;
            }
            case 4: {
                CommerceView commerceView = this.model;
                // The dispatcher, the query and the customer list are reset before loadSearch, so
                // the search starts from an empty query with no earlier customers left in the
                // list.
                commerceView.dispatcher.reset();
                commerceView.currentQuery = "";
                commerceView.customers = EmptyList.INSTANCE;
                commerceView.loadSearch(false);
                return Unit.INSTANCE;
            }
            case 5: {
                this.model.resetSearch(true);
                return Unit.INSTANCE;
            }
            case 6: {
                this.model.resetSearch(false);
                return Unit.INSTANCE;
            }
            case 7: {
                CommerceView commerceView2 = this.model;
                // Adds 30 goods rows per call, so 30 becomes 60; rebuild is needed for the change
                // to appear.
                commerceView2.goodsShowRows += 30;
                commerceView2.rebuild();
                return Unit.INSTANCE;
            }
            case 8: {
                CommerceView commerceView3 = this.model;
                CommerceView.applyAnalysisFilter(commerceView3, CustomerBusinessQuery.copy(commerceView3.defaultQuery, null, null, null, null, null, false, 59));
                return Unit.INSTANCE;
            }
            case 9: {
                this.model.loadSearch(true);
                return Unit.INSTANCE;
            }
            case 10: {
                CommerceView commerceView4 = this.model;
                // Cases 10 and 11 only set dirty and redraw; neither starts a load.
                commerceView4.dirty = false;
                commerceView4.rebuild();
                return Unit.INSTANCE;
            }
            case 11: {
                CommerceView commerceView5 = this.model;
                commerceView5.dirty = true;
                commerceView5.rebuild();
                return Unit.INSTANCE;
            }
            case 12: {
                // Cases 12 and 13 are the same, both calling loadSearch(false), unlike case 9.
                this.model.loadSearch(false);
                return Unit.INSTANCE;
            }
            case 13: {
                this.model.loadSearch(false);
                return Unit.INSTANCE;
            }
            case 14: 
            {
                CommerceView commerceView6 = this.model;
                // Outside the logistics view, openRecordKey is passed to selectSale; nothing
                // happens when it is null.
                if (commerceView6.logistics) {
                    CommerceView.refreshLogistics(commerceView6);
                } else {
                    String str = commerceView6.openRecordKey;
                    if (str != null) {
                        commerceView6.selectSale(str);
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                CommerceView commerceView7 = this.model;
                // XOR with true toggles the flag.
                commerceView7.profileExpanded = commerceView7.profileExpanded ^ true;
                commerceView7.rebuild();
                return Unit.INSTANCE;
            }
            case 16: {
                CommerceView commerceView8 = this.model;
                // Adds 15 columns per call, for example 15 becomes 30, and then redraws.
                commerceView8.columnCount += 15;
                commerceView8.rebuild();
                return Unit.INSTANCE;
            }
            case 17: {
                this.model.requestRefresh(false);
                return Unit.INSTANCE;
            }
            case 18: {
                CommerceView commerceView9 = this.model;
                // When the view is grouped by product it reloads; otherwise it requests a plain
                // refresh.
                if (commerceView9.groupByProduct) {
                    commerceView9.requestReload();
                } else {
                    commerceView9.requestRefresh(false);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                this.model.requestRefresh(false);
                return Unit.INSTANCE;
            }
            case 20: {
                CommerceView commerceView10 = this.model;
                // Unlike case 18, a reload happens only for the product-grouped reconciliation
                // tab; every other tab requests a refresh.
                if (commerceView10.groupByProduct && commerceView10.tab == OrderType.RECONCILIATION) {
                    commerceView10.requestReload();
                } else {
                    commerceView10.requestRefresh(false);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                CommerceView commerceView11 = this.model;
                boolean pendingSearch;
                // When a search is pending, the engine search is cleared (if a context can be
                // created) and so is the result text, before the filter is reset to an empty
                // string.
                if (commerceView11.pendingSearch != null) {
                    pendingSearch = true;
                } else {
                    pendingSearch = false;
                }
                if (pendingSearch) {
                    ChannelDispatcher channelDispatcher = commerceView11.store.createEngineContext();
                    if (channelDispatcher != null) {
                        channelDispatcher.clearSearch();
                    }
                    commerceView11.resultText = "";
                }
                commerceView11.applyFilter("", pendingSearch);
                return Unit.INSTANCE;
            }
            case 22: {
                CommerceView.loadData(this.model, true);
                return Unit.INSTANCE;
            }
            case 23: {
                BusinessCustomer candidateAdapter = this.model.customer;
                // Null when the view has no customer.
                return candidateAdapter != null ? candidateAdapter.id : null;
            }
        }
        // Reached for any index outside 0 to 23.
        return this.model.listener2;
    }
}
