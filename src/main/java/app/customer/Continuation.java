/*
 * Holds the state needed to resume a list view: an expiry value, the query text, a cached
 * selection, a scroll position and a direction flag, compared and hashed by all five.
 */
package app.customer;

import app.cache.Cache;

public final class Continuation {
    public final long expires;
    public final String query;
    public final Cache selection;
    public final int scroll;
    public final boolean reverse;

    public Continuation(long expires, String query, Cache selection, int scroll, boolean reverse) {
        this.expires = expires;
        this.query = query;
        this.selection = selection;
        this.scroll = scroll;
        this.reverse = reverse;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also returns false for null; expires, scroll and reverse are
        // primitives compared with ==, the rest through Objects.equals.
        return o instanceof Continuation && expires == ((Continuation) o).expires && java.util.Objects.equals(query, ((Continuation) o).query)
                && java.util.Objects.equals(selection, ((Continuation) o).selection) && scroll == ((Continuation) o).scroll
                && reverse == ((Continuation) o).reverse;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(expires, query, selection, scroll, reverse);
    }

    @Override
    public String toString() {
        // Uses parentheses, listing every component in order.
        return "Continuation(expires=" + expires + ", query=" + query + ", selection=" + selection + ", scroll=" + scroll
                + ", reverse=" + reverse + ")";
    }
}
