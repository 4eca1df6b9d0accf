package app.customer;

import app.text.Cache;

public record Continuation(long expires, String query, Cache selection, int scroll, boolean reverse) {
    @Override
    public String toString() {
        // Uses parentheses instead of the record's default square brackets, listing every
        // component in order.
        return "Continuation(expires=" + expires + ", query=" + query + ", selection=" + selection + ", scroll=" + scroll
                + ", reverse=" + reverse + ")";
    }
}
