/*
 * Immutable filter for a customer business request: a date range, a keyword, an optional shop, an
 * analysis dimension and metric, and an unpaid-only flag. toJson turns it into a request body
 * whose fields depend on the tab. The one-argument constructor fills defaults (empty keyword, no
 * shop, style, money, unpaid only), and copy derives a variant that keeps chosen fields. Equality
 * and hashing cover every field, with range compared by identity.
 */
package app.customer;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import kb.i_2;

public final class CustomerBusinessQuery {
    /**
     * range, keyword, dimension and metric are dereferenced in toJson or hashCode, so they must be
     * non-null; shopId may be null.
     */
    public final DateRange range;

    public final String keyword;

    public final String shopId;

    public final String dimension;

    public final String metric;

    public final boolean unpaidOnly;

    public CustomerBusinessQuery(DateRange range2, String keyword2, String shopId2, String dimension2, String metric2, boolean unpaidOnly2) {
        range = range2;
        keyword = keyword2;
        shopId = shopId2;
        dimension = dimension2;
        metric = metric2;
        unpaidOnly = unpaidOnly2;
    }

    // Each set bit of mask keeps the value from query instead of the given argument.
    public static CustomerBusinessQuery copy(CustomerBusinessQuery query, DateRange range2, String keyword2, String shopId2, String dimension2, String metric2, boolean unpaidOnly2, int mask) {
        // E.g. mask 0x21 keeps range and unpaidOnly from query and takes the other four values
        // from the arguments.
        DateRange newRange = (mask & 1) != 0 ? query.range : range2;
        String newKeyword = (mask & 2) != 0 ? query.keyword : keyword2;
        String newShopId = (mask & 4) != 0 ? query.shopId : shopId2;
        String newDimension = (mask & 8) != 0 ? query.dimension : dimension2;
        String newMetric = (mask & 0x10) != 0 ? query.metric : metric2;
        boolean newUnpaidOnly = (mask & 0x20) != 0 ? query.unpaidOnly : unpaidOnly2;
        return new CustomerBusinessQuery(newRange, newKeyword, newShopId, newDimension, newMetric, newUnpaidOnly);
    }

    public final String getKeyword() {
        return keyword;
    }

    /**
     * After calling o2.c_2.e, returns null when the analysis tab has a dimension or metric outside
     * its allowed values. Other tabs skip that check and never send dimension or metric.
     */
    public final JSONObject toJson(OrderType tab) {
        try {
            JSONObject object = new JSONObject().put("range", range.label);
            // The keyword is sent only when it has at least one character.
            if (keyword.length() > 0) {
                object.put("keyword", keyword);
            }
            // Analysis accepts only style, class or color as the dimension and money or frequency
            // as the metric.
            if (tab == OrderType.ANALYSIS) {
                Set dimensions = xa.i_2.Y(new String[]{"style", "class", "color"});
                if (!dimensions.contains(dimension)) {
                    o2.c_2.e("Failed requirement.");
                    return null;
                }
                Set metrics = xa.i_2.Y(new String[]{"money", "frequency"});
                if (!metrics.contains(metric)) {
                    o2.c_2.e("Failed requirement.");
                    return null;
                }
                object.put("dimension", dimension);
                object.put("metric", metric);
                // shopId is sent only when set, and only for the analysis and reconciliation tabs.
                if (shopId != null) {
                    object.put("shopId", shopId);
                }
            }
            if (tab == OrderType.RECONCILIATION) {
                // Reconciliation always sends unpaidOnly, whether true or false.
                object.put("unpaidOnly", unpaidOnly);
                if (shopId != null) {
                    object.put("shopId", shopId);
                }
            }
            // For any other tab the body holds only the range label and possibly the keyword.
            return object;
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword just lets this branch end without a
            // value.
            throw sneakyThrow(e);
        }
    }

    public String toString() {
        return "CustomerBusinessQuery(range=" + range + ", keyword=" + keyword + ", shopId=" + shopId + ", dimension=" + dimension + ", metric=" + metric + ", unpaidOnly=" + unpaidOnly + ")";
    }

    public int hashCode() {
        int result = (31 * ((31 * range.hashCode()) + keyword.hashCode())) + (shopId == null ? 0 : shopId.hashCode());
        return ((31 * ((31 * result) + dimension.hashCode())) + metric.hashCode()) * 31 + Boolean.hashCode(unpaidOnly);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerBusinessQuery)) {
            return false;
        }
        // Uses != rather than equals, so equal ranges must be the same instance.
        if (range != ((CustomerBusinessQuery) other).range) {
            return false;
        }
        if (!i_2.a(keyword, ((CustomerBusinessQuery) other).keyword)) {
            return false;
        }
        if (!i_2.a(shopId, ((CustomerBusinessQuery) other).shopId)) {
            return false;
        }
        if (!i_2.a(dimension, ((CustomerBusinessQuery) other).dimension)) {
            return false;
        }
        if (!i_2.a(metric, ((CustomerBusinessQuery) other).metric)) {
            return false;
        }
        if (unpaidOnly == ((CustomerBusinessQuery) other).unpaidOnly) {
            return true;
        }
        return false;
    }

    public CustomerBusinessQuery(DateRange range2) {
        this(range2, "", null, "style", "money", true);
    }

    // Rethrows the checked JSON error unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
