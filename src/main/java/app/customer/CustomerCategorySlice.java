/*
 * Holds one category slice of a customer chart (name, share as a fraction, ARGB colour) as a value
 * type, and formats the share as a percentage string.
 */
package app.customer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

/** 客户分类占比切片：名称、占比与颜色。 */
public final class CustomerCategorySlice {

    public final String name;
    public final BigDecimal share;
    public final int color;

    public CustomerCategorySlice(String name, BigDecimal share, int color) {
        this.name = name;
        this.share = share;
        this.color = color;
    }

    /**
     * Multiplies by 100, rounds half-up to two places, then drops trailing zeros. For example,
     * 0.123456 gives 12.3456, rounded 12.35, shown as "12.35"; 0.5 gives 50.00, stripped to 5E+1,
     * printed plainly as "50".
     */
    public final String formatShareAsPercent() {
        BigDecimal hundred = new BigDecimal(100);
        String percentText = this.share.multiply(hundred).toPlainString();
        BigDecimal rounded = new BigDecimal(percentText).setScale(2, RoundingMode.HALF_UP);
        // A zero result is replaced by a plain 0 with scale 0 so it prints as "0". Stripping zeros
        // from 0.00 does not always reduce the scale.
        String plainString = (rounded.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : rounded.stripTrailingZeros())
                .toPlainString();
        return plainString == null ? "—" : plainString;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerCategorySlice)) {
            return false;
        }
        CustomerCategorySlice customerCategorySlice = (CustomerCategorySlice) other;
        return Intrinsics.areEqual(this.name, customerCategorySlice.name) && this.share.equals(customerCategorySlice.share) && this.color == customerCategorySlice.color;
    }

    @Override
    public final int hashCode() {
        // Folds name, share and colour with factor 31. The hash uses name.hashCode, so a null name
        // throws here even though equals accepts it.
        return Integer.hashCode(this.color) + (this.share.hashCode() + (this.name.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CustomerCategorySlice(name=");
        builder.append(this.name);
        builder.append(", share=");
        builder.append(this.share);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(")");
        return builder.toString();
    }
}
