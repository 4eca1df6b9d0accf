/*
 * Immutable business report request: kind, customer, keyword, optional from and to, range,
 * optional shop, dimension, metric, sort and an unpaid-only flag. withShop derives a copy that
 * differs only in shop. equals, hashCode and toString cover all eleven fields.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import kb.Intrinsics;

public final class SlhBusinessQuery {
    public final String kind;
    public final String customer;
    public final String keyword;
    public final String from;
    public final String to;
    public final String range;
    public final String shop;
    public final String dimension;
    public final String metric;
    public final String sort;
    public final boolean unpaidOnly;

    /**
     * Nothing is validated here. from, to and shop are the only fields that equals and hashCode
     * treat as nullable.
     */
    public SlhBusinessQuery(String kind, String customer, String keyword, String from, String to, String range, String shop, String dimension, String metric, String sort, boolean unpaidOnly) { this.kind = kind; this.customer = customer; this.keyword = keyword; this.from = from; this.to = to; this.range = range; this.shop = shop; this.dimension = dimension; this.metric = metric; this.sort = sort; this.unpaidOnly = unpaidOnly; }

    /**
     * Returns a new instance and leaves q untouched. Passing null clears the shop, which equals
     * treats as a valid value.
     */
    public static SlhBusinessQuery withShop(SlhBusinessQuery q, String shop) { return new SlhBusinessQuery(q.kind, q.customer, q.keyword, q.from, q.to, q.range, shop, q.dimension, q.metric, q.sort, q.unpaidOnly); }

    /**
     * Plain accessor for dimension, the only field with a getter.
     */
    public final String getDimension() {
        return dimension;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SlhBusinessQuery) {
                SlhBusinessQuery other = (SlhBusinessQuery) o;
                // A null kind, customer, keyword, range, dimension, metric or sort on this
                // instance throws NullPointerException here.
                if (kind.equals(other.kind) && customer.equals(other.customer) && keyword.equals(other.keyword)
                        && Intrinsics.areEqual(from, other.from) && Intrinsics.areEqual(to, other.to)
                        && range.equals(other.range) && Intrinsics.areEqual(shop, other.shop)
                        && dimension.equals(other.dimension) && metric.equals(other.metric)
                        && sort.equals(other.sort) && unpaidOnly == other.unpaidOnly) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes all eleven fields in declaration order. from, to and shop add 0 when null, and
        // unpaidOnly goes last through Boolean.hashCode, which gives 1231 for true and 1237 for
        // false.
        int hash = PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(kind.hashCode() * 31, 31, customer), 31, keyword);
        String from = this.from;
        int withFrom = (hash + (from == null ? 0 : from.hashCode())) * 31;
        String to = this.to;
        int withRange = PluginUtils.hashCombineWithString((withFrom + (to == null ? 0 : to.hashCode())) * 31, 31, range);
        String shop = this.shop;
        int withSort = PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString((withRange + (shop != null ? shop.hashCode() : 0)) * 31, 31, this.dimension), 31, this.metric), 31, sort);
        return Boolean.hashCode(unpaidOnly) + withSort;
    }

    @Override
    public final String toString() {
        // Prints every field in order, e.g. SlhBusinessQuery(kind=k, customer=c, ...,
        // unpaidOnly=false).
        StringBuilder builder = Utils.builderOfFive("SlhBusinessQuery(kind=", kind, ", customer=", customer, ", keyword=");
        Utils.appendFour(builder, keyword, ", from=", from, ", to=");
        Utils.appendFour(builder, to, ", range=", range, ", shop=");
        Utils.appendFour(builder, shop, ", dimension=", dimension, ", metric=");
        Utils.appendFour(builder, metric, ", sort=", sort, ", unpaidOnly=");
        return builder.append(unpaidOnly).append(")").toString();
    }
}
