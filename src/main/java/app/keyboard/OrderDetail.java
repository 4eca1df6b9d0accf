/*
 * Holds one order's header values and its lines as an immutable value with field-by-field
 * equality, hashing and a readable toString. The form taking a requestCode fills in the derived
 * values and delegates to the plain form, which stores its arguments as given.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import kb.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

public final class OrderDetail {
    public final String number;
    public final String date;
    public final String store;
    public final String customer;
    public final BigDecimal amount;
    public final BigDecimal pieces;
    public final BigDecimal paid;
    public final List lines;
    public final String key;
    public final BigDecimal balance;

    /**
     * Bit 256 of requestCode makes key default to number. Balance is always derived here as paid
     * minus amount, or null when either is null. For example, amount 120 and paid 100 give a
     * balance of -20, and a positive result means paid exceeds amount.
     */
    public OrderDetail(final String number, final String date, final String store, final String customer, final BigDecimal amount, final BigDecimal pieces, final BigDecimal paid, final List lines, final String key, final int requestCode) {
        this(
                number,
                date,
                store,
                customer,
                amount,
                pieces,
                paid,
                lines,
                (requestCode & 256) != 0 ? number : key,
                amount == null || paid == null ? null : paid.subtract(amount)
        );
    }

    /**
     * Stores every argument unchanged and in order, with the last three becoming lines, key and
     * balance. Balance is taken exactly as passed and is not recomputed from amount and paid.
     */
    public OrderDetail(final String number, final String date, final String store, final String customer, final BigDecimal amount, final BigDecimal pieces, final BigDecimal paid, final List mergedTags, final String paid2, final BigDecimal optionalAnswer) {
        this.number = number;
        this.date = date;
        this.store = store;
        this.customer = customer;
        this.amount = amount;
        this.pieces = pieces;
        this.paid = paid;
        this.lines = mergedTags;
        this.key = paid2;
        this.balance = optionalAnswer;
    }

    /**
     * Two orders are equal only when all ten fields match. Each field uses null-safe equality,
     * including the lines list and the stored balance.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderDetail)) return false;
        final OrderDetail that = (OrderDetail) other;
        if (!Intrinsics.areEqual(this.number, that.number)) return false;
        if (!Intrinsics.areEqual(this.date, that.date)) return false;
        if (!Intrinsics.areEqual(this.store, that.store)) return false;
        if (!Intrinsics.areEqual(this.customer, that.customer)) return false;
        if (!Intrinsics.areEqual(this.amount, that.amount)) return false;
        if (!Intrinsics.areEqual(this.pieces, that.pieces)) return false;
        if (!Intrinsics.areEqual(this.paid, that.paid)) return false;
        if (!Intrinsics.areEqual(this.lines, that.lines)) return false;
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        return Intrinsics.areEqual(this.balance, that.balance);
    }

    /**
     * Number is hashed directly, so it must be non-null here. Every other field contributes 0 when
     * null, and the running value is multiplied by 31 between fields, so equal orders hash alike.
     */
    @Override
    public final int hashCode() {
        int result = PluginUtils.hashCombineWithString(this.number.hashCode() * 31, 31, this.date);
        result = (result + (this.store == null ? 0 : this.store.hashCode())) * 31;
        result = (result + (this.customer == null ? 0 : this.customer.hashCode())) * 31;
        result = (result + (this.amount == null ? 0 : this.amount.hashCode())) * 31;
        result = (result + (this.pieces == null ? 0 : this.pieces.hashCode())) * 31;
        result = PluginUtils.hashCombineWithString(Utils.hashWithList((result + (this.paid == null ? 0 : this.paid.hashCode())) * 31, this.lines, 31), 31, this.key);
        return result + (this.balance == null ? 0 : this.balance.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = Utils.builderOfFive("OrderDetail(number=", this.number, ", date=", this.date, ", store=");
        Utils.appendFour(sb, this.store, ", customer=", this.customer, ", amount=");
        sb.append(this.amount).append(", pieces=").append(this.pieces).append(", paid=").append(this.paid);
        sb.append(", lines=").append(this.lines).append(", key=").append(this.key);
        sb.append(", balance=").append(this.balance).append(")");
        return sb.toString();
    }
}
