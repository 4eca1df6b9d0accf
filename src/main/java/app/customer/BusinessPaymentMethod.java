/*
 * Holds a payment method name and its amount as a value type, with equality, hash and text
 * covering both fields.
 */
package app.customer;

/** 经营付款方式及其金额。 */
public final class BusinessPaymentMethod {

    public final String method;
    public final Amount amount;

    public BusinessPaymentMethod(Amount amount, String method) {
        this.method = method;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessPaymentMethod)) {
            return false;
        }
        BusinessPaymentMethod businessPaymentMethod = (BusinessPaymentMethod) other;
        return this.method.equals(businessPaymentMethod.method) && this.amount.equals(businessPaymentMethod.amount);
    }

    @Override
    public final int hashCode() {
        // Combines method times 31 with amount, matching equals, which compares both fields. A
        // null method or amount throws in both methods.
        return this.amount.hashCode() + (this.method.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BusinessPaymentMethod(method=" + this.method + ", amount=" + this.amount + ")";
    }
}
