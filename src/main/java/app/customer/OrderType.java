package app.customer;

/**
 * The tabs of the customer business panel. LookupManager and CommerceView switch on the ordinals,
 * so the order of the constants is fixed.
 */
public enum OrderType {
    ANALYSIS,
    ORDERING,
    BACKORDERS,
    SALES,
    PAYMENTS,
    RECONCILIATION,
    FLOW
}
