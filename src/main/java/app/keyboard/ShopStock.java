/*
 * An immutable record of stock data: quantity and inTransit strings that may be null, a physical
 * flag, and a required entries list. Equality, the hash code and the debug text all cover every
 * field.
 */
package app.keyboard;

import java.util.List;

public final class ShopStock {
    public final List entries;
    public final String inTransit;
    public final boolean physical;
    public final String quantity;

    public ShopStock(String quantity, String inTransit, boolean z, List entries) {
        // getClass() throws a NullPointerException for a null entries list; the two strings may be
        // null.
        entries.getClass();
        this.quantity = quantity;
        this.inTransit = inTransit;
        this.physical = z;
        // The list is stored as given, not copied.
        this.entries = entries;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopStock)) {
            return false;
        }
        ShopStock shopStock = (ShopStock) obj;
        if (!kb.i_2.a(this.quantity, shopStock.quantity) || !kb.i_2.a(this.inTransit, shopStock.inTransit) || this.physical != shopStock.physical || !kb.i_2.a(this.entries, shopStock.entries)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Null strings hash as 0. Fields are folded in a fixed order (quantity, inTransit,
        // physical, then entries), so swapping the two strings changes the hash.
        int i;
        String str = this.quantity;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i3 = i * 31;
        String str2 = this.inTransit;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return this.entries.hashCode() + ic.b_2.e((i3 + i2) * 31, 31, this.physical);
    }

    public final String toString() {
        StringBuilder newBuilder5 = q.b_2.m("ShopStock(quantity=", this.quantity, ", inTransit=", this.inTransit, ", physical=");
        newBuilder5.append(this.physical);
        newBuilder5.append(", entries=");
        newBuilder5.append(this.entries);
        newBuilder5.append(")");
        return newBuilder5.toString();
    }
}
