/*
 * Holds one order's text fields and its lines as an immutable value, with equals, hashCode and
 * toString all built from the nine fields.
 */
package app.keyboard;

import app.support.HashHelper;
import app.text.TextHelper;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OrderRecord {
    public final String amount;
    public final String customerId;
    public final String date;
    public final String id;
    public final String kind;
    public final List lines;
    public final String number;
    public final String quantity;
    public final String shop;

    public OrderRecord(String id, String customerId, String date, String number, String shop, String kind, String quantity, String amount, List lines) {
        this.id = id;
        this.customerId = customerId;
        this.date = date;
        this.number = number;
        this.shop = shop;
        this.kind = kind;
        this.quantity = quantity;
        this.amount = amount;
        this.lines = lines;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderRecord) {
                OrderRecord orderRecord = (OrderRecord) other;
                // id, quantity, amount and lines are compared by calling equals on this record's
                // value, so they must be non-null. customerId, date, number, shop and kind use a
                // null-safe comparison in which two nulls are equal.
                if (this.id.equals(orderRecord.id) && Intrinsics.areEqual(this.customerId, orderRecord.customerId) && Intrinsics.areEqual(this.date, orderRecord.date) && Intrinsics.areEqual(this.number, orderRecord.number) && Intrinsics.areEqual(this.shop, orderRecord.shop) && Intrinsics.areEqual(this.kind, orderRecord.kind) && this.quantity.equals(orderRecord.quantity) && this.amount.equals(orderRecord.amount) && this.lines.equals(orderRecord.lines)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31. A null optional field
        // contributes 0, so records that equals accepts also hash alike.
        int result = HashHelper.mix(this.id.hashCode() * 31, 31, this.customerId);
        String date = this.date;
        int kindHash = 0;
        int dateResult = (result + (date == null ? 0 : date.hashCode())) * 31;
        String number = this.number;
        int numberResult = (dateResult + (number == null ? 0 : number.hashCode())) * 31;
        String shop = this.shop;
        int shopResult = (numberResult + (shop == null ? 0 : shop.hashCode())) * 31;
        String kind = this.kind;
        if (kind != null) {
            kindHash = kind.hashCode();
        }
        // The hash of lines is added last, without a further multiplication by 31.
        return this.lines.hashCode() + HashHelper.mix(HashHelper.mix((shopResult + kindHash) * 31, 31, this.quantity), 31, this.amount);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String customerId = this.customerId;
        String date = this.date;
        String number = this.number;
        String shop = this.shop;
        String kind = this.kind;
        String quantity = this.quantity;
        String amount = this.amount;
        List lines = this.lines;
        // The output reads Order(id=..., customerId=..., date=..., number=..., shop=..., kind=...,
        // quantity=..., amount=..., lines=...). Each label is passed in as the separator after the
        // previous value.
        StringBuilder builder = TextHelper.startBuilder("Order(id=", id, ", customerId=", customerId, ", date=");
        TextHelper.appendPair(builder, date, ", number=", number, ", shop=");
        TextHelper.appendPair(builder, shop, ", kind=", kind, ", quantity=");
        TextHelper.appendPair(builder, quantity, ", amount=", amount, ", lines=");
        builder.append(lines);
        builder.append(")");
        return builder.toString();
    }
}
