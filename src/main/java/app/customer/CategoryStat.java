package app.customer;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of a customer's preference breakdown: its name, its share of the whole (a fraction
 * from 0 to 1) and its quantity as the server sent it.
 */
public final class CategoryStat {
    public final String name;
    public final BigDecimal share;
    public final String quantity;

    public CategoryStat(String name, BigDecimal share, String quantity) {
        this.name = name;
        this.share = share;
        this.quantity = quantity;
    }

    /** Each preference with its share of the summed quantities (zero shares when the sum is zero). */
    public static ArrayList<CategoryStat> of(List<PreferenceItem> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (PreferenceItem item : items) {
            total = total.add(new BigDecimal(item.quantity));
        }
        ArrayList<CategoryStat> stats = new ArrayList<>(items.size());
        for (PreferenceItem item : items) {
            BigDecimal share = total.signum() == 0 ? BigDecimal.ZERO : new BigDecimal(item.quantity).divide(total, MathContext.DECIMAL128);
            stats.add(new CategoryStat(item.name, share, item.quantity));
        }
        return stats;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryStat)) return false;
        CategoryStat stat = (CategoryStat) other;
        return name.equals(stat.name) && share.equals(stat.share) && quantity.equals(stat.quantity);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + share.hashCode()) * 31 + quantity.hashCode();
    }

    @Override
    public String toString() {
        return "CategoryStat(name=" + name + ", share=" + share + ", quantity=" + quantity + ')';
    }
}
