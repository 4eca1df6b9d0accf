/*
 * Immutable value record holding a product's name, colour and size text, specification, on-hand
 * and in-transit text and a stock list, with field-by-field equals, hashCode and toString. equals
 * and hashCode walk the fields in the same order, name through stock.
 */
package app.octopus;

import java.util.ArrayList;
import kb.Intrinsics;
import app.bridge.PluginUtils;
import app.camera2.Utils;

public final class ProductDetail {
    public final String name;
    public final String colors;
    public final String sizes;
    public final String specification;
    public final String onHand;
    public final String inTransit;
    /**
     * The constructor stores the given list itself, and equals and hashCode call it directly, so
     * it must be non-null, and later changes to that list change equality and hash.
     */
    public final ArrayList stock;

    public ProductDetail(String str, String str2, String str3, String str4, String str5, String str6, ArrayList arrayList) {
        this.name = str;
        this.colors = str2;
        this.sizes = str3;
        this.specification = str4;
        this.onHand = str5;
        this.inTransit = str6;
        this.stock = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetail)) {
            return false;
        }
        ProductDetail productDetail = (ProductDetail) obj;
        // name, onHand and stock are dereferenced, so they must be non-null; colors, sizes,
        // specification and inTransit may be null and go through Intrinsics.areEqual.
        return this.name.equals(productDetail.name) && Intrinsics.areEqual(this.colors, productDetail.colors) && Intrinsics.areEqual(this.sizes, productDetail.sizes) && Intrinsics.areEqual(this.specification, productDetail.specification) && this.onHand.equals(productDetail.onHand) && Intrinsics.areEqual(this.inTransit, productDetail.inTransit) && this.stock.equals(productDetail.stock);
    }

    @Override
    public final int hashCode() {
        // Each nullable field adds 0 when null before the running value is multiplied by 31;
        // onHand is folded in through PluginUtils.hashCombineWithString rather than an inline
        // step.
        int hashCode = this.name.hashCode() * 31;
        String str = this.colors;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.sizes;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.specification;
        int hashCombineWithString = PluginUtils.hashCombineWithString((hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31, 31, this.onHand);
        String str4 = this.inTransit;
        return this.stock.hashCode() + ((hashCombineWithString + (str4 != null ? str4.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // The text is built on one StringBuilder obtained from Utils.builderOfFive and extended
        // with Utils.appendFour; the stock list and closing parenthesis are appended last.
        StringBuilder newBuilder5 = Utils.builderOfFive("ProductDetail(name=", this.name, ", colors=", this.colors, ", sizes=");
        Utils.appendFour(newBuilder5, this.sizes, ", specification=", this.specification, ", onHand=");
        Utils.appendFour(newBuilder5, this.onHand, ", inTransit=", this.inTransit, ", stock=");
        newBuilder5.append(this.stock);
        newBuilder5.append(")");
        return newBuilder5.toString();
    }
}
