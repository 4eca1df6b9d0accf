/*
 * Holds a keyword, a customer page and a set of ids as one value, with equality, hashing and
 * string form built over all three fields.
 */
package app.customer;

import java.util.Set;

public final class RootHistory {
    public final Set ids;
    public final BusinessCustomerPage page;
    public final String keyword;

    public RootHistory(String keyword, BusinessCustomerPage page, Set ids) {
        this.keyword = keyword;
        this.page = page;
        this.ids = ids;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when all three fields match. The ids are compared as sets, so element order
        // does not matter.
        if (!(obj instanceof RootHistory) || !kb.i_2.a(this.keyword, ((RootHistory) obj).keyword) || !kb.i_2.a(this.page, ((RootHistory) obj).page) || !this.ids.equals(((RootHistory) obj).ids)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines keyword, page and ids in that order with multiplier 31. It calls hashCode on
        // each field, so all three must be non-null here.
        int result = this.keyword.hashCode();
        return (((result * 31) + this.page.hashCode()) * 31) + this.ids.hashCode();
    }

    @Override
    public String toString() {
        String str = this.keyword;
        BusinessCustomerPage businessCustomerPage = this.page;
        Set set = this.ids;
        return "RootHistory(keyword=" + str + ", page=" + businessCustomerPage + ", ids=" + set + ")";
    }
}
