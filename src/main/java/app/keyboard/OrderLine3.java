/*
 * An order line value of five optional strings and an image. equals, hashCode and toString cover
 * all six fields, and any of them may be null.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * 订单明细行：商品编码、名称、颜色、尺码、数量与图片。
 */
public final class OrderLine3 {
    public final String code;
    public final String name;
    public final String color;
    public final String size;
    /**
     * The quantity is held as text, so equality compares the strings exactly, and "2" and "02"
     * differ.
     */
    public final String quantity;
    public final ImageItem image;

    public OrderLine3(String code, String name, String color, String size, String quantity, ImageItem image) {
        this.code = code;
        this.name = name;
        this.color = color;
        this.size = size;
        this.quantity = quantity;
        this.image = image;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderLine3)) {
            return false;
        }
        OrderLine3 other = (OrderLine3) o;
        // Fields are compared in declaration order with null-safe equality, so two null fields
        // match.
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(color, other.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(size, other.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(quantity, other.quantity)) {
            return false;
        }
        return Intrinsics.areEqual(image, other.image);
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0, and image is added last with no multiply. Example: with only
        // code set, hashing to 1, the result is 1 * 31^5 = 28629151; with every field null, it is
        // 0.
        int result = (code == null ? 0 : code.hashCode()) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        result = (result + (size == null ? 0 : size.hashCode())) * 31;
        result = (result + (quantity == null ? 0 : quantity.hashCode())) * 31;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints with the label Line, not the class name.
        StringBuilder builder = q.b_2.m("Line(code=", code, ", name=", name, ", color=");
        q.b_2.s(builder, color, ", size=", size, ", quantity=");
        return builder.append(quantity).append(", image=").append(image).append(")").toString();
    }
}
