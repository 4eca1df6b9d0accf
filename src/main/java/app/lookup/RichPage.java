/*
 * Record of one page of a business query's results: the query, page index, optional total, whether
 * more pages follow, insertion-ordered id and fingerprint sets, a row count, an optional shop and
 * an ordered number map. equals, hashCode and toString cover all nine fields, and the getters
 * expose page, the more flag, rows and the map. The collections are stored as passed, without
 * copying, so a caller that mutates them also changes this page's equality and hash.
 */
package app.lookup;

import app.text.StringFormat;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class RichPage {
    public final SlhBusinessQuery query;
    public final int page;
    public final Long total;
    public final boolean more;
    /**
     * A raw LinkedHashSet keeps insertion order for toString, but set equality ignores order, so
     * two pages listing the same ids in different order are equal.
     */
    public final LinkedHashSet ids;
    public final int rows;
    public final LinkedHashSet fingerprints;
    public final String shop;
    /**
     * LinkedHashMap equality also ignores entry order and compares only the key-value pairs.
     */
    public final LinkedHashMap numbers;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RichPage)) {
            return false;
        } else {
            RichPage that = (RichPage) other;
            if (!this.query.equals(that.query)) {
                return false;
            } else if (this.page != that.page) {
                return false;
            } else if (!kb.i_2.a(this.total, that.total)) {
                return false;
            } else if (this.more != that.more) {
                return false;
            } else if (!this.ids.equals(that.ids)) {
                return false;
            } else if (this.rows != that.rows) {
                return false;
            } else if (!this.fingerprints.equals(that.fingerprints)) {
                return false;
            } else if (!kb.i_2.a(this.shop, that.shop)) {
                return false;
            } else {
                return this.numbers.equals(that.numbers);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each field in turn is added to the running value and multiplied by 31, with page, more
        // and rows going through helpers given the same factor. The fields follow the order used
        // by equals, and the map's hash is added last without a final multiply.
        int result = this.query.hashCode() * 31;
        result = StringFormat.hashInt(this.page, result, 31);
        Long total = this.total;
        result = StringFormat.hashBoolean((result + (total == null ? 0 : total.hashCode())) * 31, 31, this.more);
        result = (this.ids.hashCode() + result) * 31;
        result = StringFormat.hashInt(this.rows, result, 31);
        result = (this.fingerprints.hashCode() + result) * 31;
        String shop = this.shop;
        result = (result + (shop != null ? shop.hashCode() : 0)) * 31;
        return this.numbers.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RichPage(query=" + this.query + ", page=" + this.page + ", total=" + this.total + ", more=" + this.more
                + ", ids=" + this.ids + ", rows=" + this.rows + ", fingerprints=" + this.fingerprints
                + ", shop=" + this.shop + ", numbers=" + this.numbers + ")";
    }

    public final int getPage() {
        return this.page;
    }

    public final boolean getMore() {
        return this.more;
    }

    public RichPage(SlhBusinessQuery query, int page, Long total, boolean more, LinkedHashSet ids, int rows, LinkedHashSet fingerprints, String shop, LinkedHashMap numbers) {
        this.query = query;
        this.page = page;
        this.total = total;
        this.more = more;
        this.ids = ids;
        this.rows = rows;
        this.fingerprints = fingerprints;
        this.shop = shop;
        this.numbers = numbers;
    }

    public final int getRows() {
        return this.rows;
    }

    /**
     * Returns the stored map itself, typed as Map, so changes made through it alter this page.
     */
    public final Map getNumbers() {
        return this.numbers;
    }
}
