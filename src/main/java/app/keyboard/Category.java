/*
 * Value holder for one category row: a name, a quantity, an average, a required list of children
 * and an optional amount, with field-by-field equals, hashCode and toString. The int constructor
 * derives amount as qty times average.
 */
package app.keyboard;

import java.math.BigDecimal;
import java.util.List;

import app.camera2.Utils;

public final class Category {
    public final String name;
    public final BigDecimal qty;
    public final BigDecimal average;
    public final List children;
    public final BigDecimal amount;

    public Category(String str, BigDecimal qty, BigDecimal average, List list, BigDecimal amount) {
        // Rejects a null children list with a NullPointerException before any field is set.
        list.getClass();
        this.name = str;
        this.qty = qty;
        this.average = average;
        this.children = list;
        this.amount = amount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category vcouponHandler = (Category) obj;
        if (!kb.i_2.a(this.name, vcouponHandler.name)) {
            return false;
        }
        if (!kb.i_2.a(this.qty, vcouponHandler.qty)) {
            return false;
        }
        if (!kb.i_2.a(this.average, vcouponHandler.average)) {
            return false;
        }
        if (!kb.i_2.a(this.children, vcouponHandler.children)) {
            return false;
        }
        return kb.i_2.a(this.amount, vcouponHandler.amount);
    }

    /**
     * Hashes name, qty, average (0 when null), children through Utils.hashWithList, and amount (0
     * when null), in that order. name and qty are dereferenced directly and must be non-null.
     */
    public final int hashCode() {
        BigDecimal bigDecimal = this.average;
        int hashCollection = Utils.hashWithList(
            ((this.qty.hashCode() + this.name.hashCode() * 31) * 31 + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31,
            this.children,
            31
        );
        BigDecimal amountValue = this.amount;
        return hashCollection + (amountValue != null ? amountValue.hashCode() : 0);
    }

    public final String toString() {
        return "Category(name=" + this.name + ", qty=" + this.qty + ", average=" + this.average + ", children=" + this.children + ", amount=" + this.amount + ")";
    }

    /**
     * Example: qty 3 and average 5 give qty 3, average 5 and amount 15, all as BigDecimal.
     */
    public Category(int qty, int average, String str, List list) {
        this(str,
        BigDecimal.valueOf(qty),
        BigDecimal.valueOf(average),
        list,
        BigDecimal.valueOf(qty).multiply(BigDecimal.valueOf(average)));
    }
}
