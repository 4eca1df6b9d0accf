/*
 * An immutable value key that pairs a product id with an image index. equals and hashCode both use
 * the two fields, so keys with the same id and index match in hash-based collections. A null
 * productId is rejected at construction through getClass.
 */
package app.keyboard;

import kb.Intrinsics;

public final class ImageKey {

    public final String productId;
    public final int imageIndex;

    public ImageKey(String productId, int imageIndex) {
        productId.getClass();
        this.productId = productId;
        this.imageIndex = imageIndex;
    }

    public final String getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageKey)) {
            return false;
        }
        ImageKey imageKey = (ImageKey) obj;
        if (!Intrinsics.areEqual(this.productId, imageKey.productId)) {
            return false;
        }
        if (this.imageIndex == imageKey.imageIndex) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is productId.hashCode() * 31 plus the index: two keys with the same id and
        // indexes 3 and 4 hash one apart.
        return Integer.hashCode(this.imageIndex) + (this.productId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Key(productId=" + this.productId + ", imageIndex=" + this.imageIndex + ")";
    }
}
