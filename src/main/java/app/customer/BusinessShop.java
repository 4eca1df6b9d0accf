/*
 * Immutable id-and-name pair for one shop, compared and hashed by both fields; neither may be
 * null, since hashCode and equals call methods on them.
 */
package app.customer;

public final class BusinessShop {
    public final String id;

    public final String name;

    public BusinessShop(String id2, String name2) {
        id = id2;
        name = name2;
    }

    public String toString() {
        return "BusinessShop(id=" + id + ", name=" + name + ")";
    }

    public int hashCode() {
        // E.g. an id hashing to 1 and a name hashing to 2 give 1 * 31 + 2 = 33.
        return (id.hashCode() * 31) + name.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessShop)) {
            return false;
        }
        if (!id.equals(((BusinessShop) other).id)) {
            return false;
        }
        if (name.equals(((BusinessShop) other).name)) {
            return true;
        }
        return false;
    }
}
