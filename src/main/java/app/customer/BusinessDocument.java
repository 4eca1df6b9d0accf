package app.customer;

public record BusinessDocument(String id, String customerId, String customer, String number, String date, Amount quantity, Amount amount, BusinessSaleCard card) {
    /**
     * Uses parentheses instead of the record's default square brackets, listing every component in
     * order.
     */
    @Override
    public String toString() {
        return "BusinessDocument(id=" + id + ", customerId=" + customerId + ", customer=" + customer + ", number=" + number
                + ", date=" + date + ", quantity=" + quantity + ", amount=" + amount + ", card=" + card + ")";
    }
}
