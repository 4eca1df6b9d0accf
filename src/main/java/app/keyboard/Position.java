/*
 * Immutable value holding a row, a top and a horizontal integer, compared and hashed by those
 * three fields alone.
 */
package app.keyboard;

public final class Position {
    public final int row;
    public final int top;
    public final int horizontal;

    /**
     * Arguments map in order to row, top and horizontal.
     */
    public Position(int i, int i2, int i3) {
        this.row = i;
        this.top = i2;
        this.horizontal = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a Position, null included, is unequal; otherwise all three fields
        // must match.
        if (!(obj instanceof Position)) {
            return false;
        }
        Position position = (Position) obj;
        if (this.row != position.row || this.top != position.top || this.horizontal != position.horizontal) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.horizontal) + ic.b_2.d(this.top, Integer.hashCode(this.row) * 31, 31);
    }

    public final String toString() {
        return ic.b_2.m(app.text.StringFormat.newPairBuilder("Position(row=", this.row, ", top=", this.top, ", horizontal="), this.horizontal, ")");
    }
}
