/*
 * Holds one business document row for a customer: identifiers, customer name, document number,
 * date, quantity and amount totals, and an attached sale card, each in a final public field set
 * once by the constructor. Equality, hashing and text form are built from those eight fields in
 * the same order, so two instances with matching values compare equal and hash alike.
 */
package app.customer;

public final class BusinessDocument {
    public final String id;
    public final String customerId;
    public final String customer;
    public final String number;
    public final String date;
    public final Amount quantity;
    public final Amount amount;
    public final BusinessSaleCard card;

    public BusinessDocument(String id, String customerId, String customer, String number, String date, Amount quantity, Amount amount, BusinessSaleCard card) {
        this.id = id;
        this.customerId = customerId;
        this.customer = customer;
        this.number = number;
        this.date = date;
        this.quantity = quantity;
        this.amount = amount;
        this.card = card;
    }

    // A plain class in place of a record, so its callers can read the fields; equality stays by value.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessDocument)) {
            return false;
        }
        BusinessDocument that = (BusinessDocument) other;
        // Objects.equals treats two null fields as equal, so documents missing the same values,
        // such as a null card on both, still match.
        return java.util.Objects.equals(id, that.id)
                && java.util.Objects.equals(customerId, that.customerId)
                && java.util.Objects.equals(customer, that.customer)
                && java.util.Objects.equals(number, that.number)
                && java.util.Objects.equals(date, that.date)
                && java.util.Objects.equals(quantity, that.quantity)
                && java.util.Objects.equals(amount, that.amount)
                && java.util.Objects.equals(card, that.card);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping equal documents consistent in
        // hash-based collections.
        return java.util.Objects.hash(id, customerId, customer, number, date, quantity, amount, card);
    }

    @Override
    public String toString() {
        return "BusinessDocument(id=" + id + ", customerId=" + customerId + ", customer=" + customer + ", number=" + number
                + ", date=" + date + ", quantity=" + quantity + ", amount=" + amount + ", card=" + card + ")";
    }
}
