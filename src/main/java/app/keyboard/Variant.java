/*
 * Holds a color, size and quantity as strings plus a complete flag, and defines value equality,
 * hashing and text over all four fields.
 */
package app.keyboard;

import app.camera2.Utils;
import lang.Equality;

public final class Variant {
    public final String color;
    public final String size;
    public final String quantity;
    public final boolean complete;

    public Variant(String str, String str2, String str3, boolean z) {
        this.color = str;
        this.size = str2;
        this.quantity = str3;
        this.complete = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Variant)) {
            return false;
        }
        Variant variant = (Variant) obj;
        // Fields are compared in order, and the first difference returns false; complete is
        // compared last, and only when the three strings match.
        if (!Equality.areEqual(this.color, variant.color)) {
            return false;
        }
        if (!Equality.areEqual(this.size, variant.size)) {
            return false;
        }
        if (Equality.areEqual(this.quantity, variant.quantity)) {
            return this.complete == variant.complete;
        }
        return false;
    }

    public final int hashCode() {
        String str = this.color;
        // Each string contributes its hash, or 0 when null, and the running value is multiplied by
        // 31 before each following field is added. With all strings null and complete false, the
        // result is 0 + Boolean.hashCode(false) = 1237.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.size;
        int iHashCode = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.quantity;
        int result = (iHashCode + (str3 != null ? str3.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.complete) + result;
    }

    public final String toString() {
        StringBuilder sbNewBuilder5 = Utils.builderOfFive("Variant(color=", this.color, ", size=", this.size, ", quantity=");
        // The quantity and complete values are appended after the builder's prefix, and the text
        // ends with ")".
        sbNewBuilder5.append(this.quantity);
        sbNewBuilder5.append(", complete=");
        sbNewBuilder5.append(this.complete);
        sbNewBuilder5.append(")");
        return sbNewBuilder5.toString();
    }
}
