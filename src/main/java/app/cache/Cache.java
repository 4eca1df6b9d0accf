package app.cache;

/**
 * The product images picked for sending, kept with a copy reservation (app.customer.Continuation):
 * the product id, its code (null when blank) and the chosen MediaItems in index order.
 */
public final class Cache {
    public final Object productId;
    public final Object code;
    public final Object items;
    /** The caller's constructor tag, kept as given. */
    public final int tag;

    public Cache(Object productId, Object code, Object items, int tag) {
        this.productId = productId;
        this.code = code;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Cache)) return false;
        Cache that = (Cache) other;
        return java.util.Objects.equals(productId, that.productId) && java.util.Objects.equals(code, that.code)
                && java.util.Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(productId, code, items);
    }

    @Override
    public String toString() {
        return "Cache(productId=" + productId + ", code=" + code + ", items=" + items + ")";
    }
}
