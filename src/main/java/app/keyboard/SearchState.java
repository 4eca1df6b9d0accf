/*
 * Immutable state for a customer search screen with an orders tab. It holds the query and its
 * editing and loading flags, an error, and the customer result list with its total and more flag.
 * It also holds the selected customer, and an order list with its own searched, total and more
 * values plus a start and end date. equals and hashCode cover all sixteen fields in declaration
 * order, so two states are equal only when every field matches.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchState {
    public final String query;
    public final boolean editing;
    public final boolean loading;
    public final AccessState error;
    public final boolean searched;
    public final List customers;
    /**
     * total and more belong to the customer list; orderTotal and orderMore hold the same for the
     * order list separately.
     */
    public final long total;
    public final boolean more;
    public final CustomerInfo selected;
    public final boolean ordersTab;
    public final List orders;
    public final boolean ordersSearched;
    public final long orderTotal;
    public final boolean orderMore;
    public final String startDate;
    public final String endDate;

    public SearchState(String query, boolean editing, boolean loading, AccessState error, boolean searched, List customers, long total, boolean more, CustomerInfo selected, boolean ordersTab, List orders, boolean ordersSearched, long orderTotal, boolean orderMore, String startDate, String endDate) {
        this.query = query;
        this.editing = editing;
        this.loading = loading;
        this.error = error;
        this.searched = searched;
        this.customers = customers;
        this.total = total;
        this.more = more;
        this.selected = selected;
        this.ordersTab = ordersTab;
        this.orders = orders;
        this.ordersSearched = ordersSearched;
        this.orderTotal = orderTotal;
        this.orderMore = orderMore;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final List getCustomers() {
        return this.customers;
    }

    public final boolean getEditing() {
        return this.editing;
    }

    /**
     * isLoading and getLoading read the same field, as do isEditing and getEditing, so either name
     * gives the same answer.
     */
    public final boolean isLoading() {
        return loading;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final AccessState getError() {
        return this.error;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final String getQuery() {
        return this.query;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchState)) {
            return false;
        }
        SearchState that = (SearchState) other;
        if (!Intrinsics.areEqual(this.query, that.query)) {
            return false;
        }
        if (this.editing != that.editing) {
            return false;
        }
        if (this.loading != that.loading) {
            return false;
        }
        // error is compared by reference, not through areEqual, so equal states need the same
        // error instance.
        if (this.error != that.error) {
            return false;
        }
        if (this.searched != that.searched) {
            return false;
        }
        // Lists go through areEqual and so through List.equals: same elements in the same order,
        // not the same list object.
        if (!Intrinsics.areEqual(this.customers, that.customers)) {
            return false;
        }
        if (this.total != that.total) {
            return false;
        }
        if (this.more != that.more) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, that.selected)) {
            return false;
        }
        if (this.ordersTab != that.ordersTab) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orders, that.orders)) {
            return false;
        }
        if (this.ordersSearched != that.ordersSearched) {
            return false;
        }
        if (this.orderTotal != that.orderTotal) {
            return false;
        }
        if (this.orderMore != that.orderMore) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.endDate, that.endDate);
    }

    public int hashCode() {
        // Hashing starts from query.hashCode(), so query must be non-null here. Each helper call
        // takes the running value, the factor 31 and the next field.
        int result = StringFormat.hashCombineBoolean(StringFormat.hashCombineBoolean(this.query.hashCode() * 31, 31, this.editing), 31, this.loading);
        AccessState error = this.error;
        // error adds 0 when null, and selected below does the same; the list, long and boolean
        // fields follow in equals order.
        int withCustomers = StringFormat.hashCombineBoolean(Utils.hashWithLong(Utils.hashWithList(StringFormat.hashCombineBoolean((result + (error == null ? 0 : error.hashCode())) * 31, 31, this.searched), this.customers, 31), 31, this.total), 31, this.more);
        CustomerInfo selected = this.selected;
        int withOrders = PluginUtils.hashCombineWithString(StringFormat.hashCombineBoolean(Utils.hashWithLong(StringFormat.hashCombineBoolean(Utils.hashWithList(StringFormat.hashCombineBoolean((withCustomers + (selected != null ? selected.hashCode() : 0)) * 31, 31, this.ordersTab), this.orders, 31), 31, this.ordersSearched), 31, this.orderTotal), 31, this.orderMore), 31, this.startDate);
        // endDate is added last, without a further factor, and must be non-null; startDate goes
        // through its own string helper.
        return this.endDate.hashCode() + withOrders;
    }

    public String toString() {
        // The text is labelled State, not SearchState.
        return "State(query=" + this.query + ", editing=" + this.editing + ", loading=" + this.loading + ", error=" + this.error + ", searched=" + this.searched + ", customers=" + this.customers + ", total=" + this.total + ", more=" + this.more + ", selected=" + this.selected + ", ordersTab=" + this.ordersTab + ", orders=" + this.orders + ", ordersSearched=" + this.ordersSearched + ", orderTotal=" + this.orderTotal + ", orderMore=" + this.orderMore + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
