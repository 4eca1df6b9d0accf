/*
 * A value key pairing an OrderSummary with a position, compared and hashed on both parts.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * 订单内的图片定位：订单 + 图片序号。
 */
public final class ImageIndex extends l0.i_2 {
    public final OrderSummary order;
    public final int index;

    public ImageIndex(OrderSummary order, int index) {
        super();
        this.order = order;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageIndex)) {
            return false;
        }
        ImageIndex other = (ImageIndex) o;
        if (!Intrinsics.areEqual(order, other.order)) {
            return false;
        }
        return index == other.index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself. Example: an order hash of 2 and index 3 give 2
        // * 31 + 3 = 65.
        int result = order.hashCode() * 31;
        return Integer.hashCode(index) + result;
    }

    @Override
    public final String toString() {
        // Prints with the label Image, not the class name.
        return "Image(order=" + order + ", index=" + index + ")";
    }
}
