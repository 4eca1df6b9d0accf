package app.customer;

/** How a product lookup runs: a new keyword search, or the next page of the current one. */
public enum SearchMode {
    SEARCH,
    MORE
}
