/*
 * Holds one goods row of a customer's business record as an immutable value: name, code, a last
 * date and a photo list, plus quantity, amount, frequency and return figures as Amount values.
 * equals, hashCode and toString all cover the same nine fields, so two rows built from equal
 * inputs compare and hash alike.
 */
package app.customer;

import app.camera2.Utils;
import app.bridge.PluginUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessGoodsRow {
    public final String code;
    public final Amount frequency;
    /**
     * Kept as Object, but the constructor only accepts a List<String>, which is what lets
     * getPhotos cast it back to that type.
     */
    public final Object photos;
    public final String name;
    public final String lastDate;
    public final Amount quantity;
    public final Amount amount;
    public final Amount returnQuantity;
    public final Amount returnAmount;

    public BusinessGoodsRow(String name, String code, Amount quantity, Amount amount, Amount frequency, String lastDate, Amount returnQuantity, Amount returnAmount, List<String> photos) {
        this.name = name;
        this.code = code;
        this.quantity = quantity;
        this.amount = amount;
        this.frequency = frequency;
        this.lastDate = lastDate;
        this.returnQuantity = returnQuantity;
        this.returnAmount = returnAmount;
        this.photos = photos;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BusinessGoodsRow) {
            BusinessGoodsRow businessGoodsRow = (BusinessGoodsRow) obj;
            // Name, code and lastDate may be null and are compared null-safely, but the Amount
            // fields and photos are compared by calling equals on this row's own values, so a row
            // built with one of them null can throw NullPointerException here.
            return Intrinsics.areEqual(this.name, businessGoodsRow.name) && Intrinsics.areEqual(this.code, businessGoodsRow.code) && this.quantity.equals(businessGoodsRow.quantity) && this.amount.equals(businessGoodsRow.amount) && this.frequency.equals(businessGoodsRow.frequency) && Intrinsics.areEqual(this.lastDate, businessGoodsRow.lastDate) && this.returnQuantity.equals(businessGoodsRow.returnQuantity) && this.returnAmount.equals(businessGoodsRow.returnAmount) && this.photos.equals(businessGoodsRow.photos);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String name = this.name;
        // Fields are folded in constructor order (name, code, quantity, amount, frequency,
        // lastDate, returnQuantity, returnAmount, photos) with 31 as multiplier, and a null string
        // adds 0; the fold must keep covering the same fields as equals so that equal rows hash
        // equally.
        int hashCode = (name == null ? 0 : name.hashCode()) * 31;
        String code = this.code;
        int hashCode2 = hashCode + (code == null ? 0 : code.hashCode());
        int hashCode3 = PluginUtils.hashCombineWithObject(this.frequency, PluginUtils.hashCombineWithObject(this.amount, PluginUtils.hashCombineWithObject(this.quantity, hashCode2 * 31, 31), 31), 31);
        String lastDate = this.lastDate;
        int hashCode4 = (hashCode3 + (lastDate != null ? lastDate.hashCode() : 0)) * 31;
        return this.photos.hashCode() + PluginUtils.hashCombineWithObject(this.returnAmount, PluginUtils.hashCombineWithObject(this.returnQuantity, hashCode4, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Yields text of the form BusinessGoodsRow(name=..., code=..., quantity=..., ...), listing
        // every field in constructor order.
        StringBuilder newBuilder5 = Utils.newBuilder5("BusinessGoodsRow(name=", this.name, ", code=", this.code, ", quantity=");
        newBuilder5.append(this.quantity);
        newBuilder5.append(", amount=");
        newBuilder5.append(this.amount);
        newBuilder5.append(", frequency=");
        newBuilder5.append(this.frequency);
        newBuilder5.append(", lastDate=");
        newBuilder5.append(this.lastDate);
        newBuilder5.append(", returnQuantity=");
        newBuilder5.append(this.returnQuantity);
        newBuilder5.append(", returnAmount=");
        newBuilder5.append(this.returnAmount);
        newBuilder5.append(", photos=");
        newBuilder5.append(this.photos);
        newBuilder5.append(")");
        return newBuilder5.toString();
    }

    public final String getName() { return name; }
    public final String getCode() { return code; }
    public final Amount getQuantity() { return quantity; }
    public final Amount getAmount() { return amount; }
    public final Amount getFrequency() { return frequency; }
    public final String getLastDate() { return lastDate; }
    public final Amount getReturnQuantity() { return returnQuantity; }
    public final Amount getReturnAmount() { return returnAmount; }
    public final List<String> getPhotos() { return (List<String>) photos; }
}
