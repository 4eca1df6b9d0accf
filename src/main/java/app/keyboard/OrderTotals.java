/*
 * Holds an order's name, code, unit, tax rate and its list of lines, and sums those lines in two
 * ways. total() weights each line's category total by the line's amount, while priceSum() adds the
 * category totals without any weighting. Neither method reads taxRate.
 */
package app.keyboard;

import java.math.BigDecimal;
import java.util.List;

import app.state.Logger2;

public final class OrderTotals {
    public final String name;
    public final String code;
    public final String unit;
    public final BigDecimal taxRate;
    /**
     * Iterated as OrderLine2 elements; an element of another type makes the cast fail during
     * iteration.
     */
    public final List items;

    public OrderTotals(String name, String code, String unit, BigDecimal taxRate, List items) {
        this.name = name;
        this.code = code;
        this.unit = unit;
        this.taxRate = taxRate;
        this.items = items;
    }

    /**
     * For example, lines with category totals 2.50 and 1.00 and amounts 3 and 2 give 7.50 + 2.00 =
     * 9.50; an empty list gives ZERO.
     */
    public final BigDecimal total() {
        BigDecimal total = BigDecimal.ZERO;
        for (OrderLine2 line : (Iterable<OrderLine2>) this.items) {
            total.getClass();
            BigDecimal unitTax = line.category.total();
            BigDecimal amount = line.amount;
            // A single line without an amount logs an error and makes the whole result null, and
            // the partial sum built so far is discarded.
            if (amount != null) {
                BigDecimal lineTotal = unitTax.multiply(amount);
                lineTotal.getClass();
                total = total.add(lineTotal);
                total.getClass();
            } else {
                Logger2.error("Required value was null.");
                return null;
            }
        }
        total.getClass();
        return total;
    }

    /**
     * The same two lines give 2.50 + 1.00 = 3.50 here because amounts are ignored, and a null
     * amount does not stop this sum.
     */
    public final BigDecimal priceSum() {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (OrderLine2 line : (Iterable<OrderLine2>) this.items) {
            subtotal.getClass();
            subtotal = subtotal.add(line.category.total());
            subtotal.getClass();
        }
        subtotal.getClass();
        return subtotal;
    }
}
