package app.keyboard;

/** What the product lookup panel shows: nothing yet, a search, or the legacy list. */
public enum ProductMode {
    IDLE,
    SEARCH,
    LEGACY
}
