/*
 * Immutable snapshot of a product search panel: query, results, paging, loading and error flags,
 * detail selection, copy count, stock status, customer search and provider. It also carries three
 * mutable footer flags. The constructor rejects null for listIdentity, accountLabel, query,
 * products, queryDisplay and inventoryStatus. error, detailId, customerSearch and providerType may
 * be null. equals, hashCode and toString cover the same sixteen final fields.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import java.util.List;

public final class ProductSearchState {
    /**
     * The raw query text, which is kept separately from queryDisplay.
     */
    public final String query;
    public final boolean searched;
    public final Object listIdentity;
    public final CustomerSearchState customerSearch;
    public final boolean hasMore;
    public final String queryDisplay;
    public final StockStatus inventoryStatus;
    public final boolean editingQuery;
    public final String detailId;
    /**
     * Number of items copied. It takes part in equality, so a change produces a state that
     * compares unequal.
     */
    public final int copiedCount;
    public final List products;
    public final boolean loading;
    public final long total;
    public final String accountLabel;
    public final AccessState error;
    public final String providerType;
    /**
     * The send-images footer's states (ProductLookupView.renderFooter): the panel was opened from
     * the host app, the selected originals are downloading, the last copy failed. Not part of
     * equals/hashCode; the extension sets them on the state it hands to the view.
     */
    public boolean launchedFromHost;
    public boolean downloading;
    public AccessState copyError;

    /** A search or load is running. */
    public final boolean isBusy() {
        // Reads the same field as isLoading. The two getters always agree.
        return loading;
    }

    public final boolean isQueryEditing() {
        // Reads the same field as isEditingQuery.
        return editingQuery;
    }

    public ProductSearchState(Object listIdentity, String accountLabel, String query, List products, boolean loading, boolean hasMore, AccessState error, boolean searched, String detailId, boolean editingQuery, String queryDisplay, long total, int copiedCount, StockStatus inventoryStatus, CustomerSearchState customerSearch, String providerType) {
        // Each getClass call throws NullPointerException for a null argument, so a state with one
        // of these six fields missing is never built.
        listIdentity.getClass();
        accountLabel.getClass();
        query.getClass();
        products.getClass();
        queryDisplay.getClass();
        inventoryStatus.getClass();
        this.listIdentity = listIdentity;
        this.accountLabel = accountLabel;
        this.query = query;
        this.products = products;
        this.loading = loading;
        this.hasMore = hasMore;
        this.error = error;
        this.searched = searched;
        this.detailId = detailId;
        this.editingQuery = editingQuery;
        this.queryDisplay = queryDisplay;
        this.total = total;
        this.copiedCount = copiedCount;
        this.inventoryStatus = inventoryStatus;
        this.customerSearch = customerSearch;
        this.providerType = providerType;
    }

    public final String getAccountLabel() {
        return this.accountLabel;
    }

    public final boolean isEditingQuery() {
        return this.editingQuery;
    }

    public final AccessState getError() {
        return this.error;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isSearched() {
        return this.searched;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSearchState)) {
            return false;
        }
        ProductSearchState productSearchState = (ProductSearchState) o;
        // error and inventoryStatus are compared by reference with !=, while the other object
        // fields go through kb.i_2.a. The primitive fields are compared directly.
        if (!kb.i_2.a(this.listIdentity, productSearchState.listIdentity) || !kb.i_2.a(this.accountLabel, productSearchState.accountLabel) || !kb.i_2.a(this.query, productSearchState.query) || !kb.i_2.a(this.products, productSearchState.products) || this.loading != productSearchState.loading || this.hasMore != productSearchState.hasMore || this.error != productSearchState.error || this.searched != productSearchState.searched || !kb.i_2.a(this.detailId, productSearchState.detailId) || this.editingQuery != productSearchState.editingQuery || !kb.i_2.a(this.queryDisplay, productSearchState.queryDisplay) || this.total != productSearchState.total || this.copiedCount != productSearchState.copiedCount || this.inventoryStatus != productSearchState.inventoryStatus || !kb.i_2.a(this.customerSearch, productSearchState.customerSearch) || !kb.i_2.a(this.providerType, productSearchState.providerType)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fields are folded in declaration order, each step multiplying by 31. The helpers
        // combine a string, a list, a boolean, a long and an int, so the order here must follow
        // the field order used by equals.
        int e = StringFormat.hashCombineWithBoolean(StringFormat.hashCombineWithBoolean(Utils.hashWithList(PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.listIdentity.hashCode() * 31, 31, this.accountLabel), 31, this.query), this.products, 31), 31, this.loading), 31, this.hasMore);
        AccessState accessState = this.error;
        // A null error adds 0 instead of calling hashCode. detailId, customerSearch and
        // providerType below are treated the same way, so nullable fields never throw.
        int e2 = StringFormat.hashCombineWithBoolean((e + (accessState == null ? 0 : accessState.hashCode())) * 31, 31, this.searched);
        String str = this.detailId;
        int hashCombine = Utils.hashWithLong(PluginUtils.hashCombineWithString(StringFormat.hashCombineWithBoolean((e2 + (str == null ? 0 : str.hashCode())) * 31, 31, this.editingQuery), 31, this.queryDisplay), 31, this.total);
        int d = StringFormat.hashCombineWithInt(this.copiedCount, hashCombine, 31);
        int hashCode = this.inventoryStatus.hashCode();
        CustomerSearchState customerSearchState = this.customerSearch;
        int hashCode3 = (((hashCode + d) * 31) + (customerSearchState == null ? 0 : customerSearchState.hashCode())) * 31;
        String str2 = this.providerType;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        Object obj = this.listIdentity;
        String str = this.accountLabel;
        String str2 = this.query;
        List list = this.products;
        boolean z = this.loading;
        boolean z2 = this.hasMore;
        AccessState accessState = this.error;
        boolean z3 = this.searched;
        String str3 = this.detailId;
        boolean z4 = this.editingQuery;
        String str4 = this.queryDisplay;
        long j = this.total;
        int i = this.copiedCount;
        StockStatus stockStatus = this.inventoryStatus;
        CustomerSearchState customerSearchState = this.customerSearch;
        String str5 = this.providerType;
        // The text starts with "State(" rather than the class name. It lists the final fields
        // only, so the footer flags never appear in logs built from toString.
        StringBuilder sb = new StringBuilder("State(listIdentity=");
        sb.append(obj);
        sb.append(", accountLabel=");
        sb.append(str);
        sb.append(", query=");
        sb.append(str2);
        sb.append(", products=");
        sb.append(list);
        sb.append(", loading=");
        sb.append(z);
        sb.append(", hasMore=");
        sb.append(z2);
        sb.append(", error=");
        sb.append(accessState);
        sb.append(", searched=");
        sb.append(z3);
        sb.append(", detailId=");
        sb.append(str3);
        sb.append(", editingQuery=");
        sb.append(z4);
        sb.append(", queryDisplay=");
        sb.append(str4);
        sb.append(", total=");
        sb.append(j);
        sb.append(", copiedCount=");
        sb.append(i);
        sb.append(", inventoryStatus=");
        sb.append(stockStatus);
        sb.append(", customerSearch=");
        sb.append(customerSearchState);
        sb.append(", providerType=");
        sb.append(str5);
        sb.append(")");
        return sb.toString();
    }
}
