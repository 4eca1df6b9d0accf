/*
 * Identifies an order by a single string key, with equality and hashing on that key alone.
 */
package app.keyboard;

/**
 * 以订单 key 标识的订单。
 */
public final class OrderKey extends l0.i_2 {
    /**
     * Must be non-null: equals and hashCode dereference it directly.
     */
    public final String key;

    public OrderKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderKey)) {
            return false;
        }
        OrderKey other = (OrderKey) o;
        return key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return q.b_2.i("Order(key=", key, ")");
    }
}
