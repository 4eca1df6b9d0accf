/*
 * Value object for one table row with an optional name, size and value and a list of cells. The
 * constructor fills defaults from a bit mask, and equality, hashing and string form cover all four
 * fields.
 */
package app.keyboard;

import java.util.List;

import app.camera2.Utils;

public final class Row2 {
    public final String name;
    public final String size;
    public final String value;
    public final List cells;

    /**
     * Bit 8 of `i` replaces the list with xa.t_2.a. Bit 2 makes size null, and when bit 2 is clear
     * size is always the fixed label, never a caller value. Bit 4 makes value null, otherwise str3
     * is used. Example: i=6 gives null size and null value.
     */
    public Row2(List list, String str, String str3, int i) {
        list = (i & 8) != 0 ? xa.t_2.a : list;
        String str4 = (i & 2) != 0 ? null : "均码";
        String str5 = (i & 4) != 0 ? null : str3;
        this.name = str;
        this.size = str4;
        this.value = str5;
        this.cells = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Row2)) {
            return false;
        }
        Row2 row2 = (Row2) obj;
        // name, size and value may be null and are compared with kb.i_2.a; cells must be non-null
        // because equals is called on it directly.
        return kb.i_2.a(this.name, row2.name) && kb.i_2.a(this.size, row2.size) && kb.i_2.a(this.value, row2.value) && this.cells.equals(row2.cells);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.size;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.value;
        if (str3 != null) {
            i = str3.hashCode();
        }
        // Null strings add 0; the cells hash is added last, without a further multiply.
        return this.cells.hashCode() + ((hashCode2 + i) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = Utils.builderOfFive("Row(name=", this.name, ", size=", this.size, ", value=");
        m.append(this.value);
        m.append(", cells=");
        m.append(this.cells);
        m.append(")");
        return m.toString();
    }
}
