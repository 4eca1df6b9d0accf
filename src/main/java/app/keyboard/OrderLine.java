/*
 * Value holder for one order line: code, color, size and quantity as strings. It has
 * field-by-field equality, a matching hash and a readable toString. code and qty are dereferenced
 * directly in equals and hashCode, so they must be non-null. color and size may be null.
 */
package app.keyboard;

import app.camera2.Utils;

public final class OrderLine {
    public final String code;
    public final String color;
    public final String qty;
    public final String size;

    public OrderLine(String str, String str2, String str3, String str4) {
        this.code = str;
        this.color = str2;
        this.size = str3;
        this.qty = str4;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderLine) {
                OrderLine orderLine = (OrderLine) obj;
                // All four fields must match. Color and size go through kb.i_2.a, while code and
                // qty use String.equals.
                if (this.code.equals(orderLine.code) && kb.i_2.a(this.color, orderLine.color) && kb.i_2.a(this.size, orderLine.size) && this.qty.equals(orderLine.qty)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is ((code·31 + color)·31 + size)·31 + qty, where a null color or size
        // contributes 0. Lines that are equal therefore share a hash.
        int hashCode = this.code.hashCode() * 31;
        String color = this.color;
        int hashCode2 = (hashCode + (color == null ? 0 : color.hashCode())) * 31;
        String size = this.size;
        int hashCode3 = (hashCode2 + (size != null ? size.hashCode() : 0)) * 31;
        return this.qty.hashCode() + hashCode3;
    }

    public final String toString() {
        StringBuilder x0 = Utils.builderOfFive("OrderLine(code=", this.code, ", color=", this.color, ", size=");
        x0.append(this.size);
        x0.append(", qty=");
        x0.append(this.qty);
        x0.append(")");
        return x0.toString();
    }
}
