/*
 * Holds one inventory entry as a value: a nullable name and quantity, an int type and a list of
 * variants. Equality, hash and text form cover all four fields.
 */
package app.keyboard;

import java.util.List;

public final class InventoryPoint {
    public final String name;
    public final int type;
    public final String quantity;
    public final List variants;

    /**
     * Parameter order differs from field order: variants comes first and type last.
     */
    public InventoryPoint(List variants2, String name2, String quantity2, int type) {
        name = name2;
        this.type = type;
        this.quantity = quantity2;
        this.variants = variants2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InventoryPoint) {
                InventoryPoint other = (InventoryPoint) obj;
                // name and quantity are compared through kb.i_2.a, while variants.equals is called
                // directly. A null variants list would therefore throw rather than compare.
                if (kb.i_2.a(name, other.name) && type == other.type && kb.i_2.a(quantity, other.quantity) && variants.equals(other.variants)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = name;
        int hash;
        // A null name or quantity contributes 0 to the hash. variants.hashCode is added last
        // without a null check, matching equals, which also needs variants non-null.
        int result = (str != null ? str.hashCode() : 0) * 31;
        int result2 = ic.b_2.d(type, result, 31);
        String str2 = quantity;
        if (str2 != null) {
            hash = str2.hashCode();
        } else {
            hash = 0;
        }
        return variants.hashCode() + ((result2 + hash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InventoryPoint(name=");
        builder.append(name);
        builder.append(", type=");
        builder.append(type);
        builder.append(", quantity=");
        builder.append(quantity);
        builder.append(", variants=");
        builder.append(variants);
        builder.append(")");
        return builder.toString();
    }
}
