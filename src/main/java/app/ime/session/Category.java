/*
 * Immutable category record holding id, title, total and layout, with value equality over all
 * four.
 */
package app.ime.session;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class Category {
    public final String id;
    /**
         * 标题。
         */
    public final String title;
    /**
         * 总数。
         */
    public final int total;
    public final String layout;

    public Category(String id, String title, int total, String layout) {
        this.id = id;
        this.title = title;
        this.total = total;
        this.layout = layout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        Category category = (Category) o;
        // id, title and layout are dereferenced directly, so all three must be non-null for equals
        // and hashCode.
        return this.id.equals(category.id) && this.title.equals(category.title) && this.total == category.total && this.layout.equals(category.layout);
    }

    @Override
    public final int hashCode() {
        // id.hashCode()*31 seeds the fold, and title then total are mixed in with factor 31.
        // layout's hash is added last without a multiply.
        return this.layout.hashCode() + StringFormat.hashCombineWithInt(this.total, PluginUtils.hashCombineWithString(this.id.hashCode() * 31, 31, this.title), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Utils.builderOfFive("Category(id=", this.id, ", title=", this.title, ", total=");
        builder.append(this.total);
        builder.append(", layout=");
        builder.append(this.layout);
        builder.append(")");
        return builder.toString();
    }
}
