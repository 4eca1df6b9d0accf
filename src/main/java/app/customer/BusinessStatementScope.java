/*
 * Immutable key pairing a BusinessDateWindow with a shop id string. Equality and hashing use the
 * window's own equals and hashCode plus the id, so neither field may be null.
 */
package app.customer;

public final class BusinessStatementScope {
    public final BusinessDateWindow window;
    public final String shopId;

    public BusinessStatementScope(BusinessDateWindow businessDateWindow, String str) {
        this.window = businessDateWindow;
        this.shopId = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BusinessStatementScope) && this.window.equals(((BusinessStatementScope) obj).window) && this.shopId.equals(((BusinessStatementScope) obj).shopId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same 31-multiplier layout as the window: window.hashCode() * 31 +
        // shopId.hashCode().
        return this.shopId.hashCode() + (this.window.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BusinessStatementScope(window=" + this.window + ", shopId=" + this.shopId + ")";
    }
}
