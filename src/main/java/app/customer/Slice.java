/*
 * Immutable value holding a name, a decimal share and a text quantity, compared on all three
 * fields and printed as Slice(...).
 */
package app.customer;

import java.math.BigDecimal;

import app.text.StringFormat;

public final class Slice {
    public final String name;
    public final BigDecimal share;
    public final String quantity;

    public Slice(String str, BigDecimal bigDecimal, String str2) {
        this.name = str;
        this.share = bigDecimal;
        this.quantity = str2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // BigDecimal.equals also compares scale, so shares 1.0 and 1.00 make two slices unequal;
        // every field must be non-null here.
        return other instanceof Slice && this.name.equals(((Slice) other).name) && this.share.equals(((Slice) other).share) && this.quantity.equals(((Slice) other).quantity);
    }

    public int hashCode() {
        // Mixes the same three fields as equals with factor 31, so equal slices hash equally.
        return (((this.name.hashCode() * 31) + this.share.hashCode()) * 31) + this.quantity.hashCode();
    }

    public String toString() {
        return StringFormat.appendAndBuild(new StringBuilder("Slice(name=").append(this.name).append(", share=").append(this.share).append(", quantity="), this.quantity, ")");
    }
}
