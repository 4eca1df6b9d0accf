package app.customer;

import java.util.List;

/**
 * amount comes before quantity here, the reverse of BusinessDocument, so positional construction
 * must follow this declaration order.
 */
public record BusinessDocumentDetail(String customerId, String id, DocumentType tab, String number, String date, Amount amount, Amount quantity, Amount paid, Amount balance, String customerName, String shop, String staff, String remark, List logistics, List lines, boolean ticketAvailable, String status, String paymentDescription, Amount delivered, Amount outstanding, List payments, boolean canonicalHeader) {
    /**
     * Uses parentheses instead of the record's default square brackets, listing all components in
     * declaration order.
     */
    @Override
    public String toString() {
        return "BusinessDocumentDetail(customerId=" + customerId + ", id=" + id + ", tab=" + tab + ", number=" + number
                + ", date=" + date + ", amount=" + amount + ", quantity=" + quantity + ", paid=" + paid + ", balance="
                + balance + ", customerName=" + customerName + ", shop=" + shop + ", staff=" + staff + ", remark="
                + remark + ", logistics=" + logistics + ", lines=" + lines + ", ticketAvailable=" + ticketAvailable
                + ", status=" + status + ", paymentDescription=" + paymentDescription + ", delivered=" + delivered
                + ", outstanding=" + outstanding + ", payments=" + payments + ", canonicalHeader=" + canonicalHeader
                + ")";
    }
}
