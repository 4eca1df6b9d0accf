/*
 * Represents one keyed sale flow entry, exposing its key through getKey for KeyedItem callers;
 * equality and hashing cover all seven fields.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;

public final class Flow extends KeyedItem {
    public final String key;
    public final String saleId;
    public final String number;
    public final String date;
    public final String name;
    public final Amount quantity;
    public final Amount amount;

    public Flow(String key, String saleId, String number, String date, String name, Amount quantity, Amount amount) {
        this.key = key;
        this.saleId = saleId;
        this.number = number;
        this.date = date;
        this.name = name;
        this.quantity = quantity;
        this.amount = amount;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Flow)) {
            return false;
        }
        Flow other = (Flow) o;
        // key, saleId, quantity and amount are dereferenced directly, so they must be non-null on
        // this object, while number, date and name may be null on either side.
        return key.equals(other.key) && saleId.equals(other.saleId) && Intrinsics.areEqual(number, other.number)
                && Intrinsics.areEqual(date, other.date) && Intrinsics.areEqual(name, other.name)
                && quantity.equals(other.quantity) && amount.equals(other.amount);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using zero for a null number,
        // date or name, matching the null handling in equals so equal flows hash alike.
        int result = key.hashCode();
        result = result * 31 + saleId.hashCode();
        result = result * 31 + (number == null ? 0 : number.hashCode());
        result = result * 31 + (date == null ? 0 : date.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + quantity.hashCode();
        return result * 31 + amount.hashCode();
    }

    @Override
    public final String toString() {
        return "Flow(key=" + key + ", saleId=" + saleId + ", number=" + number + ", date=" + date + ", name=" + name
                + ", quantity=" + quantity + ", amount=" + amount + ")";
    }
}
