/*
 * Inventory row identified only by its name: equality, hash and string form all come from the
 * name, so two points with equal names act as one in sets and maps.
 */
package app.keyboard;

public final class NamedPoint implements InventoryRow {
    public final String name;

    public NamedPoint(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NamedPoint) {
                NamedPoint other = (NamedPoint) o;
                if (name.equals(other.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return q.b_2.i("Point(name=", name, ")");
    }
}
