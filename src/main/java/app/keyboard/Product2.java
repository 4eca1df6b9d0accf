/*
 * Value object for a product entry: code, name, a fill value, an image count, a stock object and a
 * set of failed images. It defines equality and hashing over all six fields, and a readable string
 * form.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.octopus.util.AppUtils;
import app.text.StringFormat;

import java.util.Set;

public final class Product2 {
    public final String code;
    public final String name;
    public final int fill;
    public final int imageCount;
    public final AppUtils stock;
    /**
     * Compared with equals(), so two products match only when their failed-image sets have the
     * same members.
     */
    public final Set failedImages;

    public Product2(String str, String str2, int i, int i2, AppUtils appUtils, Set set) {
        // A null name throws a NullPointerException from the constructor; code, stock and
        // failedImages are not checked here, but equals and hashCode dereference them.
        if (str2 == null) {
            throw null;
        }
        this.code = str;
        this.name = str2;
        this.fill = i;
        this.imageCount = i2;
        this.stock = appUtils;
        this.failedImages = set;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Product2)) {
            return false;
        }
        Product2 product2 = (Product2) obj;
        return this.code.equals(product2.code) && kb.i_2.a(this.name, product2.name) && this.fill == product2.fill && this.imageCount == product2.imageCount && this.stock.equals(product2.stock) && this.failedImages.equals(product2.failedImages);
    }

    @Override
    public final int hashCode() {
        // Folds code, name, fill and imageCount through the helper hash functions with multiplier
        // 31, then adds stock and failedImages, multiplying by 31 between them.
        return this.failedImages.hashCode() + ((this.stock.hashCode() + StringFormat.combineInt(this.imageCount, StringFormat.combineInt(this.fill, PluginUtils.hashCombineWithString(this.code.hashCode() * 31, 31, this.name), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Product(" rather than the class name.
        StringBuilder m = Utils.builderOfFive("Product(code=", this.code, ", name=", this.name, ", fill=");
        PluginUtils.appendAll(m, this.fill, ", imageCount=", this.imageCount, ", stock=");
        m.append(this.stock);
        m.append(", failedImages=");
        m.append(this.failedImages);
        m.append(")");
        return m.toString();
    }
}
