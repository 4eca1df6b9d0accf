/*
 * Pairs a month label with an amount; the extra constructor accepts them amount-first.
 */
package app.customer;

public record BusinessTrendPoint(String month, Amount value) {
    public BusinessTrendPoint(Amount value, String month) {
        this(month, value);
    }

    @Override
    public String toString() {
        return "BusinessTrendPoint(month=" + month + ", value=" + value + ")";
    }
}
