/*
 * Carries the full detail of one customer document for display: header values (number, date, shop,
 * staff, status, remark), money totals (amount, paid, balance, delivered, outstanding), the tab it
 * belongs to and three lists for logistics entries, lines and payments. Every value is passed to
 * the constructor and kept in a final public field; nothing is computed here. equals, hashCode and
 * toString all walk the same twenty-two fields, so value equality covers the list contents as well
 * as the scalar fields.
 */
package app.customer;

import java.util.List;

public final class BusinessDocumentDetail {
    public final String customerId;
    public final String id;
    public final OrderType tab;
    public final String number;
    public final String date;
    public final Amount amount;
    public final Amount quantity;
    public final Amount paid;
    public final Amount balance;
    public final String customerName;
    public final String shop;
    public final String staff;
    public final String remark;
    /**
     * The three List fields are raw and store the reference the caller passed, so later changes
     * the caller makes to that list show up here and change equals and hashCode results.
     */
    public final List logistics;
    public final List lines;
    public final boolean ticketAvailable;
    public final String status;
    public final String paymentDescription;
    public final Amount delivered;
    public final Amount outstanding;
    public final List payments;
    public final boolean canonicalHeader;

    public BusinessDocumentDetail(String customerId, String id, OrderType tab, String number, String date, Amount amount, Amount quantity, Amount paid, Amount balance, String customerName, String shop, String staff, String remark, List logistics, List lines, boolean ticketAvailable, String status, String paymentDescription, Amount delivered, Amount outstanding, List payments, boolean canonicalHeader) {
        this.customerId = customerId;
        this.id = id;
        this.tab = tab;
        this.number = number;
        this.date = date;
        this.amount = amount;
        this.quantity = quantity;
        this.paid = paid;
        this.balance = balance;
        this.customerName = customerName;
        this.shop = shop;
        this.staff = staff;
        this.remark = remark;
        this.logistics = logistics;
        this.lines = lines;
        this.ticketAvailable = ticketAvailable;
        this.status = status;
        this.paymentDescription = paymentDescription;
        this.delivered = delivered;
        this.outstanding = outstanding;
        this.payments = payments;
        this.canonicalHeader = canonicalHeader;
    }

    // A plain class in place of a record, so its callers can read the fields; equality stays by value.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessDocumentDetail)) {
            return false;
        }
        BusinessDocumentDetail that = (BusinessDocumentDetail) other;
        // Lists compare through List.equals, which needs the same elements in the same order, so
        // the same payments listed in another order make two details unequal; the two booleans are
        // primitives and compared with ==.
        return java.util.Objects.equals(customerId, that.customerId)
                && java.util.Objects.equals(id, that.id)
                && java.util.Objects.equals(tab, that.tab)
                && java.util.Objects.equals(number, that.number)
                && java.util.Objects.equals(date, that.date)
                && java.util.Objects.equals(amount, that.amount)
                && java.util.Objects.equals(quantity, that.quantity)
                && java.util.Objects.equals(paid, that.paid)
                && java.util.Objects.equals(balance, that.balance)
                && java.util.Objects.equals(customerName, that.customerName)
                && java.util.Objects.equals(shop, that.shop)
                && java.util.Objects.equals(staff, that.staff)
                && java.util.Objects.equals(remark, that.remark)
                && java.util.Objects.equals(logistics, that.logistics)
                && java.util.Objects.equals(lines, that.lines)
                && ticketAvailable == that.ticketAvailable
                && java.util.Objects.equals(status, that.status)
                && java.util.Objects.equals(paymentDescription, that.paymentDescription)
                && java.util.Objects.equals(delivered, that.delivered)
                && java.util.Objects.equals(outstanding, that.outstanding)
                && java.util.Objects.equals(payments, that.payments)
                && canonicalHeader == that.canonicalHeader;
    }

    @Override
    public int hashCode() {
        // Uses the same field set as equals; the two booleans are boxed by Objects.hash, and a
        // list field that is null contributes zero.
        return java.util.Objects.hash(customerId, id, tab, number, date, amount, quantity, paid, balance, customerName, shop, staff, remark, logistics, lines, ticketAvailable, status, paymentDescription, delivered, outstanding, payments, canonicalHeader);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, and each list through its own toString, so a
        // detail with many lines yields a long string.
        return "BusinessDocumentDetail(customerId=" + customerId + ", id=" + id + ", tab=" + tab + ", number=" + number
                + ", date=" + date + ", amount=" + amount + ", quantity=" + quantity + ", paid=" + paid + ", balance="
                + balance + ", customerName=" + customerName + ", shop=" + shop + ", staff=" + staff + ", remark="
                + remark + ", logistics=" + logistics + ", lines=" + lines + ", ticketAvailable=" + ticketAvailable
                + ", status=" + status + ", paymentDescription=" + paymentDescription + ", delivered=" + delivered
                + ", outstanding=" + outstanding + ", payments=" + payments + ", canonicalHeader=" + canonicalHeader
                + ")";
    }
}
