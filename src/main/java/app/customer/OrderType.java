package app.customer;

/**
 * The tabs of the customer business panel. LookupManager and CommerceView switch on the ordinals,
 * so the order of the constants is fixed: 1 is the sales tab (sale records, "销售单"), 3 the
 * ordering tab (sale orders, "订货单").
 */
public enum OrderType {
    ANALYSIS,
    SALES,
    BACKORDERS,
    ORDERING,
    PAYMENTS,
    RECONCILIATION,
    FLOW
}
