package app.customer;

/**
 * The requests of the inline customer search, in the order ImportCallback maps them to actions:
 * search, more, select, orders, ordersMore.
 */
public enum LookupKind {
    SEARCH,
    MORE,
    SELECT,
    ORDERS,
    ORDERS_MORE
}
