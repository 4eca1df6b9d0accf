/*
 * Holds an order's number, date, amount, piece count, product list and key, with value-based
 * equals, hashCode and toString. Amount and pieces are compared through kb.i_2.a and null-guarded
 * in hashCode. Number, date, products and key are dereferenced directly, so they must not be null.
 */
package app.keyboard;

import app.camera2.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单摘要
 */
public final class OrderSummary {

    public final String number;
    public final String date;
    public final BigDecimal amount;
    public final BigDecimal pieces;
    /**
     * Accepted as a List but stored as Object, so equality and hashing rely on the list's own
     * equals and hashCode.
     */
    public final Object products;
    public final String key;

    public OrderSummary(String number, String date, BigDecimal amount,
                        BigDecimal pieces, List products, String key) {
        this.number  = number;
        this.date    = date;
        this.amount    = amount;
        this.pieces    = pieces;
        this.products  = products;
        this.key      = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderSummary)) return false;
        OrderSummary o = (OrderSummary) other;
        return number.equals(o.number)
                && date.equals(o.date)
                && kb.i_2.a(amount, o.amount)
                && kb.i_2.a(pieces, o.pieces)
                && products.equals(o.products)
                && key.equals(o.key);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals with the usual 31 multiplier; a null
        // amount or pieces adds 0 at its step.
        int result = number.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + (amount  != null ? amount.hashCode()  : 0);
        result = 31 * result + (pieces  != null ? pieces.hashCode()  : 0);
        result = 31 * result + products.hashCode();
        result = 31 * result + key.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The remaining fields are appended to the builder returned by Utils.builderOfFive in
        // field order, ending with ')'.
        StringBuilder sb = Utils.builderOfFive("OrderSummary(number=", number, ", date=", date, ", amount=");
        sb.append(amount);
        sb.append(", pieces=");
        sb.append(pieces);
        sb.append(", products=");
        sb.append(products);
        sb.append(", key=");
        sb.append(key);
        sb.append(')');
        return sb.toString();
    }
}
