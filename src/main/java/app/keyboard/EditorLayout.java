/*
 * Describes an editor field's input layout as a value: an ItemStyle kind plus signed and decimal
 * flags. Equality and hashing cover all three, and isNumeric tells whether the kind is one of five
 * numeric-like styles.
 */
package app.keyboard;

public final class EditorLayout {
    public final ItemStyle kind;
    public final boolean signed;
    public final boolean decimal;

    public EditorLayout(ItemStyle style, boolean signed, boolean decimal) {
        // A null style fails here, so kind is never null and hashCode can call kind.hashCode
        // unguarded.
        style.getClass();
        kind = style;
        this.signed = signed;
        this.decimal = decimal;
    }

    public final boolean isNumeric() {
        // NUMBER, PHONE, DATE, TIME and DATETIME count as numeric, and every other kind does not.
        return xa.i_2.Y(
                new ItemStyle[]{
                        ItemStyle.NUMBER,
                        ItemStyle.PHONE,
                        ItemStyle.DATE,
                        ItemStyle.TIME,
                        ItemStyle.DATETIME}).contains(kind);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorLayout)) {
            return false;
        }
        EditorLayout other = (EditorLayout) obj;
        if (kind != other.kind) {
            return false;
        }
        if (signed != other.signed) {
            return false;
        }
        return decimal == other.decimal;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.decimal) + ic.b_2.e(kind.hashCode() * 31, 31, signed);
    }

    @Override
    public final String toString() {
        return "EditorLayout(kind=" + kind + ", signed=" + signed + ", decimal=" + decimal + ")";
    }

    // Bit 1 of defaults selects TEXT as the kind.
    public EditorLayout(ItemStyle style, int defaults) {
        // For example, defaults 1 yields TEXT whatever style was passed, while defaults 0 keeps
        // style. Both flags are false either way.
        this((defaults & 1) != 0 ? ItemStyle.TEXT : style, false, false);
    }
}
