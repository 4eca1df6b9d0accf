/*
 * Immutable snapshot of what the customer screen shows: the selected customer, the tab, the
 * business query, the customer search text, an open detail and whether products are shown.
 * Equality and hashing cover all six fields, and each of them except the flag may be null.
 */
package app.customer;

import kb.i_2;

public final class Viewport {
    public final String customer;

    /**
     * Compared by identity in equals.
     */
    public final OrderType tab;

    public final CustomerBusinessQuery query;

    public final String customerQuery;

    public final String detail;

    public final boolean products;

    public Viewport(String customer2, OrderType tab2, CustomerBusinessQuery query2, String customerQuery2, String detail2, boolean products2) {
        customer = customer2;
        tab = tab2;
        query = query2;
        customerQuery = customerQuery2;
        detail = detail2;
        products = products2;
    }

    public String toString() {
        return "Viewport(customer=" + customer + ", tab=" + tab + ", query=" + query + ", customerQuery=" + customerQuery + ", detail=" + detail + ", products=" + products + ")";
    }

    /**
     * Folds the fields with the 31 multiplier, each null counting as 0. E.g. when every nullable
     * field is null the result is just Boolean.hashCode(products), 1231 for true or 1237 for
     * false.
     */
    public int hashCode() {
        String str = customer;
        int i = 0;
        int result = (31 * (str != null ? str.hashCode() : 0)) + (tab != null ? tab.hashCode() : 0);
        CustomerBusinessQuery customerBusinessQuery = query;
        int result2 = 31 * ((31 * result) + (customerBusinessQuery != null ? customerBusinessQuery.hashCode() : 0));
        String str2 = customerQuery;
        int result3 = result2 + (str2 != null ? str2.hashCode() : 0);
        String str3 = detail;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return Boolean.hashCode(products) + 31 * ((31 * result3) + i);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Viewport)) {
            return false;
        }
        if (!i_2.a(customer, ((Viewport) other).customer)) {
            return false;
        }
        if (tab != ((Viewport) other).tab) {
            return false;
        }
        if (!i_2.a(query, ((Viewport) other).query)) {
            return false;
        }
        if (!i_2.a(customerQuery, ((Viewport) other).customerQuery)) {
            return false;
        }
        if (!i_2.a(detail, ((Viewport) other).detail)) {
            return false;
        }
        if (products == ((Viewport) other).products) {
            return true;
        }
        return false;
    }
}
