/*
 * Immutable value that pairs a colour string with a list of cells; equality, hash code and string
 * form all use both fields.
 */
package app.keyboard;

import java.util.List;

public final class Row {

    public final String color;

    public final List cells;

    /**
     * Both arguments must be non-null; otherwise getClass() throws NullPointerException.
     */
    public Row(String color, List cells) {
        color.getClass();
        cells.getClass();
        this.color = color;
        this.cells = cells;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Row)) {
            return false;
        }
        Row row = (Row) other;
        if (!kb.i_2.a(this.color, row.color)) {
            return false;
        }
        return kb.i_2.a(this.cells, row.cells);
    }

    public int hashCode() {
        // Computes 31 * color hash + cells hash, so rows that are equal under equals also hash
        // alike.
        return this.cells.hashCode() + (this.color.hashCode() * 31);
    }

    public String toString() {
        return "Row(color=" + this.color + ", cells=" + this.cells + ")";
    }
}
