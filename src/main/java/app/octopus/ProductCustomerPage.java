/*
 * Immutable holder of a keyword, an item list, an optional total and a hasMore flag, compared,
 * hashed and printed by value.
 */
package app.octopus;

import java.util.List;
import kb.Intrinsics;

public final class ProductCustomerPage {
    public final String keyword;
    /**
     * Declared as Object although the constructor only accepts a List; equals and hashCode call it
     * directly, so it must be non-null.
     */
    public final Object items;
    public final Long total;
    public final boolean hasMore;

    public ProductCustomerPage(String str, List list, Long l, boolean z) {
        this.keyword = str;
        this.items = list;
        this.total = l;
        this.hasMore = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductCustomerPage)) {
            return false;
        }
        ProductCustomerPage productCustomerPage = (ProductCustomerPage) obj;
        return Intrinsics.areEqual(this.keyword, productCustomerPage.keyword) && this.items.equals(productCustomerPage.items) && Intrinsics.areEqual(this.total, productCustomerPage.total) && this.hasMore == productCustomerPage.hasMore;
    }

    @Override
    public final int hashCode() {
        // keyword is dereferenced here, so hashCode needs a non-null keyword even though equals
        // compares it through Intrinsics.areEqual; a null total adds 0 before the final multiply
        // by 31.
        int hashCode = (this.items.hashCode() + (this.keyword.hashCode() * 31)) * 31;
        Long l = this.total;
        return Boolean.hashCode(this.hasMore) + ((hashCode + (l == null ? 0 : l.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "ProductCustomerPage(keyword=" + this.keyword + ", items=" + this.items + ", total=" + this.total + ", hasMore=" + this.hasMore + ")";
    }
}
