/*
 * Immutable chart point that pairs a month label with an optional BigDecimal value and its display
 * text, with equality and hashing over all three fields.
 */
package app.customer;

import app.text.StringFormat;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class MonthlyTrendPoint {
    public final String month;
    public final BigDecimal value;
    public final String display;

    public MonthlyTrendPoint(String str, BigDecimal bigDecimal, String str2) {
        this.month = str;
        this.value = bigDecimal;
        this.display = str2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The value goes through BigDecimal.equals, which also compares scale, so 1.0 and 1.00
        // give unequal points. Month and display must be non-null.
        return (obj instanceof MonthlyTrendPoint) && this.month.equals(((MonthlyTrendPoint) obj).month) && Intrinsics.areEqual(this.value, ((MonthlyTrendPoint) obj).value) && this.display.equals(((MonthlyTrendPoint) obj).display);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = this.month.hashCode() * 31;
        BigDecimal bigDecimal = this.value;
        // Gives month * 31 * 31 + value * 31 + display, with a null value adding 0.
        return this.display.hashCode() + ((iHashCode + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.appendAndBuild(new StringBuilder("MonthlyTrendPoint(month=").append(this.month).append(", value=").append(this.value)
                .append(", display="), this.display, ")");
    }
}
