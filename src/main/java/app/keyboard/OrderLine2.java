/*
 * Value object for one order line: a product, an optional price, a category, and optional amount,
 * delivered and outstanding quantities. It defines field-by-field equality, a matching hash and a
 * readable string form.
 */
package app.keyboard;

import java.math.BigDecimal;

public final class OrderLine2 {
    public final Product3 product;
    public final BigDecimal price;
    public final Matrix2 category;
    /**
     * amount, delivered, outstanding and price may be null; product and category are dereferenced
     * by hashCode and must not be.
     */
    public final BigDecimal amount;
    public final BigDecimal delivered;
    public final BigDecimal outstanding;

    public OrderLine2(Product3 product, BigDecimal bigDecimal, Matrix2 matrix, BigDecimal bigDecimal2, BigDecimal bigDecimal3, BigDecimal bigDecimal4) {
        this.product = product;
        this.price = bigDecimal;
        this.category = matrix;
        this.amount = bigDecimal2;
        this.delivered = bigDecimal3;
        this.outstanding = bigDecimal4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderLine2)) {
            return false;
        }
        OrderLine2 orderLine2 = (OrderLine2) obj;
        // All six fields are compared with kb.i_2.a, in declaration order.
        if (!kb.i_2.a(this.product, orderLine2.product) || !kb.i_2.a(this.price, orderLine2.price) || !kb.i_2.a(this.category, orderLine2.category) || !kb.i_2.a(this.amount, orderLine2.amount) || !kb.i_2.a(this.delivered, orderLine2.delivered) || !kb.i_2.a(this.outstanding, orderLine2.outstanding)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier fold, with null BigDecimals counting as 0: h = ((((p·31 +
     * price)·31 + category)·31 + amount)·31 + delivered)·31 + outstanding. BigDecimal.hashCode
     * depends on scale, so 1.0 and 1.00 hash differently.
     */
    @Override
    public final int hashCode() {
        // The "+ 0" adds nothing; the product's hash is only multiplied by 31 before price is
        // added.
        int hashCode = (this.product.hashCode() * 31) + 0;
        BigDecimal bigDecimal = this.price;
        int hashCode2 = bigDecimal == null ? 0 : bigDecimal.hashCode();
        int hashCode3 = (this.category.hashCode() + ((hashCode + hashCode2) * 31)) * 31;
        BigDecimal bigDecimal2 = this.amount;
        int hashCode4 = bigDecimal2 == null ? 0 : bigDecimal2.hashCode();
        int i = (hashCode4 + hashCode3) * 31;
        BigDecimal bigDecimal3 = this.delivered;
        int hashCode5 = bigDecimal3 == null ? 0 : bigDecimal3.hashCode();
        int i2 = (hashCode5 + i) * 31;
        BigDecimal bigDecimal4 = this.outstanding;
        if (bigDecimal4 != null) {
            i2 = bigDecimal4.hashCode() + i2;
        }
        return i2;
    }

    @Override
    public final String toString() {
        // The text says "OrderLine" and labels `category` as "matrix", which matters when
        // searching logs.
        StringBuilder sb = new StringBuilder("OrderLine(product=");
        sb.append(this.product);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", matrix=");
        sb.append(this.category);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", delivered=");
        sb.append(this.delivered);
        sb.append(", outstanding=");
        sb.append(this.outstanding);
        sb.append(")");
        return sb.toString();
    }
}
