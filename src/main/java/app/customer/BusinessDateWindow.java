/*
 * Immutable value pairing a from string with a to string, compared and hashed on both fields; both
 * must be non-null, since equals and hashCode call methods on them directly.
 */
package app.customer;

public final class BusinessDateWindow {
    public final String from;
    public final String to;

    public BusinessDateWindow(String str, String str2) {
        this.from = str;
        this.to = str2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BusinessDateWindow) && this.from.equals(((BusinessDateWindow) obj).from) && this.to.equals(((BusinessDateWindow) obj).to);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as from.hashCode() * 31 + to.hashCode(), which agrees with equals
        // comparing both.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BusinessDateWindow(from=" + this.from + ", to=" + this.to + ")";
    }
}
