/*
 * An immutable customer record with value semantics. equals, hashCode and toString cover the same
 * thirteen fields in the same order, so two records with equal fields are interchangeable in
 * hashed collections. id is the only string read without a null check; the other strings may be
 * null.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * 客户信息。
 */
public final class CustomerInfo {
    /**
     * Must be non-null: equals and hashCode call methods on it directly.
     */
    public final String id;
    public final String name;
    public final String mobile;
    public final String code;
    public final String address;
    public final String shop;
    public final String seller;
    public final String contact;
    public final String type;
    public final String region;
    public final String lastPurchase;
    public final boolean noPurchase;
    public final boolean saleOrdersAvailable;

    public CustomerInfo(String id, String name, String mobile, String code, String address, String shop,
            String seller, String contact, String type, String region, String lastPurchase, boolean noPurchase,
            boolean saleOrdersAvailable) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.code = code;
        this.address = address;
        this.shop = shop;
        this.seller = seller;
        this.contact = contact;
        this.type = type;
        this.region = region;
        this.lastPurchase = lastPurchase;
        this.noPurchase = noPurchase;
        this.saleOrdersAvailable = saleOrdersAvailable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerInfo)) {
            return false;
        }
        CustomerInfo other = (CustomerInfo) o;
        // id is compared with equals and the other strings with a null-safe comparison, so two
        // nulls count as equal. The booleans are compared directly, and the first mismatch ends
        // the check.
        return id.equals(other.id)
                && Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(mobile, other.mobile)
                && Intrinsics.areEqual(code, other.code)
                && Intrinsics.areEqual(address, other.address)
                && Intrinsics.areEqual(shop, other.shop)
                && Intrinsics.areEqual(seller, other.seller)
                && Intrinsics.areEqual(contact, other.contact)
                && Intrinsics.areEqual(type, other.type)
                && Intrinsics.areEqual(region, other.region)
                && Intrinsics.areEqual(lastPurchase, other.lastPurchase)
                && noPurchase == other.noPurchase
                && saleOrdersAvailable == other.saleOrdersAvailable;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold: each step adds the next field's hash, with 0 for null, then
        // multiplies by 31. Example: id hash 1 gives 31, and with name hash 2 the next step gives
        // (31 + 2) * 31 = 1023.
        int result = id.hashCode() * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (mobile == null ? 0 : mobile.hashCode())) * 31;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        result = (result + (shop == null ? 0 : shop.hashCode())) * 31;
        result = (result + (seller == null ? 0 : seller.hashCode())) * 31;
        result = (result + (contact == null ? 0 : contact.hashCode())) * 31;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        result = (result + (region == null ? 0 : region.hashCode())) * 31;
        // lastPurchase joins the fold here, and noPurchase is combined through a helper call.
        result = ic.b_2.e((result + (lastPurchase != null ? lastPurchase.hashCode() : 0)) * 31, 31, noPurchase);
        // saleOrdersAvailable is added last, with no further multiply.
        return Boolean.hashCode(saleOrdersAvailable) + result;
    }

    @Override
    public final String toString() {
        // The output is labelled Customer, not the class name. lastPurchase and both booleans are
        // appended directly, so a null lastPurchase prints as null.
        StringBuilder builder = q.b_2.m("Customer(id=", id, ", name=", name, ", mobile=");
        q.b_2.s(builder, mobile, ", code=", code, ", address=");
        q.b_2.s(builder, address, ", shop=", shop, ", seller=");
        q.b_2.s(builder, seller, ", contact=", contact, ", type=");
        q.b_2.s(builder, type, ", region=", region, ", lastPurchase=");
        return builder.append(lastPurchase).append(", noPurchase=").append(noPurchase)
                .append(", saleOrdersAvailable=").append(saleOrdersAvailable).append(")").toString();
    }
}
