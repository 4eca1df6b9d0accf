package app.customer;

/**
 * The screen of the sales document panel. SaleDocumentsView relies on this order: LIST, DETAIL,
 * RECEIPT, LOGISTICS.
 */
public enum QueryMode {
    LIST,
    DETAIL,
    RECEIPT,
    LOGISTICS
}
