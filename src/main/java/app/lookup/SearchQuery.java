/*
 * Immutable description of a search: a keyword, an optional customer, a range, a sort setting, an
 * oldest flag and optional from and to bounds. Equality, hashing and the printed form each cover
 * all seven fields, so queries built with the same settings compare and hash alike.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import kb.Intrinsics;

public final class SearchQuery {
    public final String keyword;
    public final String customer;
    public final String range;
    public final String sort;
    public final boolean oldest;
    public final String from;
    public final String to;

    public SearchQuery(String keyword, String customer, String range, String sort, boolean oldest, String from, String to) { this.keyword = keyword; this.customer = customer; this.range = range; this.sort = sort; this.oldest = oldest; this.from = from; this.to = to; }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SearchQuery) {
                SearchQuery other = (SearchQuery) o;
                // keyword, range and sort are called directly and must be non-null, while
                // customer, from and to go through Intrinsics.areEqual, matching the null checks
                // in hashCode.
                if (keyword.equals(other.keyword) && Intrinsics.areEqual(customer, other.customer) && range.equals(other.range)
                        && sort.equals(other.sort) && oldest == other.oldest
                        && Intrinsics.areEqual(from, other.from) && Intrinsics.areEqual(to, other.to)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = keyword.hashCode() * 31;
        String customer = this.customer;
        // A null customer adds 0, and the running value is multiplied by 31 before range, sort and
        // oldest are folded in through the helpers, in field order.
        int withOldest = StringFormat.hashBoolean(PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString((hash + (customer == null ? 0 : customer.hashCode())) * 31, 31, range), 31, sort), 31, oldest);
        String from = this.from;
        int withFrom = (withOldest + (from == null ? 0 : from.hashCode())) * 31;
        String to = this.to;
        // The value is not multiplied by 31 after to, so to's hash is added last as it stands, and
        // a null to adds 0.
        return withFrom + (to != null ? to.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Utils.builderOfFive("Query(keyword=", keyword, ", customer=", customer, ", range=");
        Utils.appendFour(builder, range, ", sort=", sort, ", oldest=");
        // A null from is written as "null" by StringBuilder.append, and oldest prints as true or
        // false.
        return StringFormat.appendAndBuild(builder.append(oldest).append(", from=").append(from).append(", to="), to, ")");
    }
}
