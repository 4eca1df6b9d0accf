package app.octopus;

/** What the coupon panel lists for an opened coupon: its rules (shop and product scope) or its recipients. */
public enum CouponListMode {
    RULES,
    RECIPIENTS
}
