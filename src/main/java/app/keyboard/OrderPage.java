/*
 * Holds one page of order results: a range label, a total count, the page's items and whether more
 * pages follow. Pages are compared and hashed by all four values.
 */
package app.keyboard;

import app.text.StringFormat;

import java.util.ArrayList;

public final class OrderPage {
    public final String range;
    public final int total;
    public final ArrayList items;
    public final boolean hasMore;

    public OrderPage(String str, int i, ArrayList arrayList, boolean z) {
        this.range = str;
        this.total = i;
        // Keeps the caller's list itself, so later changes to that list change this page's
        // equality and hash.
        this.items = arrayList;
        this.hasMore = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof OrderPage) {
            OrderPage orderPage = (OrderPage) other;
            if (this.range.equals(orderPage.range) && this.total == orderPage.total && this.items.equals(orderPage.items) && this.hasMore == orderPage.hasMore) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.range.hashCode() * 31;
        // Folds total into the running hash through StringFormat.mixHash; items and hasMore are
        // then added with the usual multiply-by-31 steps.
        int d = StringFormat.mixHash(this.total, i, 31);
        int hashCode = (this.items.hashCode() + d) * 31;
        return Boolean.hashCode(this.hasMore) + hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OrderPage(range=" + this.range + ", total=" + this.total + ", items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
