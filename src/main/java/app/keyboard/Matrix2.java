/*
 * Holds a table as a list of sizes and a list of Row objects and can sum every cell of every row
 * as a BigDecimal. Equality and hashing cover both lists, and toString labels the value Matrix.
 */
package app.keyboard;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public final class Matrix2 {
    public final List sizes;
    public final List rows;

    public Matrix2(List sizes2, List rows) {
        this.sizes = sizes2;
        this.rows = rows;
    }

    /**
     * Parses each cell string with pb.n_2.W. A null cell or a null parse result counts as zero, so
     * cells "2", null and one that parses to null sum to 2. No rows or empty rows give
     * BigDecimal.ZERO.
     */
    public final BigDecimal total() {
        BigDecimal d;
        Iterator it = rows.iterator();
        BigDecimal accumulate = BigDecimal.ZERO;
        ((BigDecimal) accumulate).getClass();
        while (it.hasNext()) {
            Iterator cell = ((Row) it.next()).cells.iterator();
            while (cell.hasNext()) {
                BigDecimal element = null;
                String str = (String) cell.next();
                d = accumulate;
                if (str != null) {
                    element = pb.n_2.W(str);
                }
                if (element == null) {
                    element = BigDecimal.ZERO;
                }
                element.getClass();
                // BigDecimal is immutable, so the sum must be reassigned on each step. Otherwise
                // the result would stay zero.
                accumulate = ((BigDecimal) d).add(element);
                accumulate.getClass();
            }
        }
        ((BigDecimal) accumulate).getClass();
        return accumulate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Matrix2) {
                Matrix2 other = (Matrix2) obj;
                if (sizes.equals(other.sizes) && rows.equals(other.rows)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return rows.hashCode() + (sizes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Matrix(sizes=" + sizes + ", rows=" + rows + ")";
    }
}
