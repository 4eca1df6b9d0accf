/*
 * Immutable paging cursor holding a page number, a total count, a more-pages flag, an
 * insertion-ordered id set and a number map, with value equality over all five.
 */
package app.lookup;

import app.text.StringFormat;
import app.camera2.Utils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class PageCursor {
    public final int page;

    public final long total;

    public final boolean more;

    public final LinkedHashSet ids;

    public final LinkedHashMap numbers;

    public PageCursor(int page, long total, boolean more, LinkedHashSet ids, LinkedHashMap numbers) {
        this.page = page;
        this.total = total;
        this.more = more;
        this.ids = ids;
        this.numbers = numbers;
    }

    @Override
    public final boolean equals(Object other) {
        boolean bool;
        if (this == other)
            return true;
        if (other instanceof PageCursor) {
            // Set and map equality ignore insertion order, so cursors holding the same ids in a
            // different order are still equal.
            if (this.page == ((PageCursor) other).page && this.total == ((PageCursor) other).total && this.more == ((PageCursor) other).more && this.ids.equals(((PageCursor) other).ids) && this.numbers.equals(((PageCursor) other).numbers)) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash chains page, total and more through the helper methods with multiplier 31, then
        // folds in the ids and numbers hashes.
        int hash = StringFormat.hashBoolean(Utils.hashWithLong(Integer.hashCode(this.page) * 31, 31, this.total), 31, this.more);
        int j = (this.ids.hashCode() + hash) * 31;
        return this.numbers.hashCode() + j;
    }

    @Override
    public final String toString() {
        return "Cursor(page=" + this.page + ", total=" + this.total + ", more=" + this.more + ", ids=" + this.ids + ", numbers=" + this.numbers + ")";
    }
}
