/*
 * Value object for a product's code, required name and optional image. It is compared and hashed
 * on all three fields, and toString labels it Product(...).
 */
package app.keyboard;

public final class Product3 {
    public final String code;
    public final String name;
    public final ImageItem image;

    public Product3(String code, String name, ImageItem imageItem) {
        // A null name fails here with NullPointerException. code is not checked, yet equals and
        // hashCode both dereference it.
        name.getClass();
        this.code = code;
        this.name = name;
        this.image = imageItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Product3)) {
            return false;
        }
        Product3 other = (Product3) obj;
        if (!code.equals(other.code) || !kb.i_2.a(name, other.name) || !kb.i_2.a(image, other.image)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int partialHash = m.y_2.h(code.hashCode() * 31, 31, name);
        ImageItem imageItem = image;
        int imageHash;
        if (imageItem == null) {
            imageHash = 0;
        } else {
            imageHash = imageItem.hashCode();
        }
        // A null image adds 0 to the hash.
        return partialHash + imageHash;
    }

    @Override
    public final String toString() {
        return q.b_2.m("Product(code=", code, ", name=", name, ", image=").append(image).append(")").toString();
    }
}
