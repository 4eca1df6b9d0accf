/*
 * Carries a goods report as a list of rows plus two Amount values, amount and frequency, and
 * compares, hashes and prints it by exactly those three fields.
 */
package app.customer;

import java.util.ArrayList;

public final class BusinessGoodsReport {
    public final Amount amount;
    public final Amount frequency;
    public final ArrayList rows;

    public BusinessGoodsReport(ArrayList rows, Amount amount, Amount frequency) {
        this.rows = rows;
        this.amount = amount;
        this.frequency = frequency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BusinessGoodsReport) && this.rows.equals(((BusinessGoodsReport) obj).rows) && this.amount.equals(((BusinessGoodsReport) obj).amount) && this.frequency.equals(((BusinessGoodsReport) obj).frequency);
    }

    @Override
    public final int hashCode() {
        // Combines rows, amount and frequency in that order with multiplier 31, matching the
        // fields equals compares; a null in any of them makes this throw NullPointerException.
        return this.frequency.hashCode() + ((this.amount.hashCode() + (this.rows.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BusinessGoodsReport(rows=" + this.rows + ", amount=" + this.amount + ", frequency=" + this.frequency + ")";
    }
}
