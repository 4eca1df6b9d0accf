/*
 * Immutable value holder for one business sale record: shop, staff, operation time, remark, a
 * printed flag and a payments list, all set once in the constructor. Equality, hashing and the
 * text form all cover the same six fields, so two cards built from equal inputs compare equal and
 * hash alike.
 */
package app.customer;

import java.util.List;

public final class BusinessSaleCard {
    public final String operatedAt;
    /**
     * Declared as Object though the constructor only accepts a List; equals and hashCode call it
     * directly, so it must be non-null.
     */
    public final Object payments;
    public final Boolean printed;
    public final String remark;
    public final String shop;
    public final String staff;

    public BusinessSaleCard(String shop, String staff, String operatedAt, String remark, Boolean printed, List payments) {
        this.shop = shop;
        this.staff = staff;
        this.operatedAt = operatedAt;
        this.remark = remark;
        this.printed = printed;
        this.payments = payments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessSaleCard)) {
            return false;
        }
        BusinessSaleCard businessSaleCard = (BusinessSaleCard) obj;
        // The five fields that hashCode treats as nullable go through kb.i_2.a while payments uses
        // its own equals; fields are checked in declaration order and the first mismatch stops the
        // chain.
        return kb.i_2.a(this.shop, businessSaleCard.shop) && kb.i_2.a(this.staff, businessSaleCard.staff) && kb.i_2.a(this.operatedAt, businessSaleCard.operatedAt) && kb.i_2.a(this.remark, businessSaleCard.remark) && kb.i_2.a(this.printed, businessSaleCard.printed) && this.payments.equals(businessSaleCard.payments);
    }

    @Override
    public final int hashCode() {
        String shop = this.shop;
        // Null fields contribute 0 and each step multiplies by 31; with every string and printed
        // null the result is just payments.hashCode().
        int shopHash = (shop == null ? 0 : shop.hashCode()) * 31;
        String staff = this.staff;
        int staffHash = (shopHash + (staff == null ? 0 : staff.hashCode())) * 31;
        String operatedAt = this.operatedAt;
        int operatedAtHash = (staffHash + (operatedAt == null ? 0 : operatedAt.hashCode())) * 31;
        String remark = this.remark;
        int remarkHash = (operatedAtHash + (remark == null ? 0 : remark.hashCode())) * 31;
        Boolean printed = this.printed;
        return this.payments.hashCode() + ((remarkHash + (printed != null ? printed.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BusinessSaleCard(shop=");
        sb.append(this.shop);
        sb.append(", staff=");
        sb.append(this.staff);
        sb.append(", operatedAt=");
        sb.append(this.operatedAt);
        sb.append(", remark=");
        sb.append(this.remark);
        sb.append(", printed=");
        sb.append(this.printed);
        sb.append(", payments=");
        sb.append(this.payments);
        sb.append(")");
        return sb.toString();
    }
}
