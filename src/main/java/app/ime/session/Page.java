/*
 * Immutable page of a paged listing: version, offset, total, an optional nextOffset, and
 * ArrayLists of categories and entries. The limit is not a field but the constant 64, which
 * hashCode mixes in and toString prints as limit=64. equals leaves it out because every page
 * shares it.
 */
package app.ime.session;

import java.util.ArrayList;

public final class Page {
    public final String version;
    public final int offset;
    /**
         * 总数。
         */
    public final int total;
    public final Integer nextOffset;
    public final ArrayList categories;
    /**
         * 当前页条目。
         */
    public final ArrayList entries;

    public Page(String version, int offset, int total, Integer nextOffset, ArrayList categories, ArrayList entries) {
        this.version = version;
        this.offset = offset;
        this.total = total;
        this.nextOffset = nextOffset;
        this.categories = categories;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Page)) {
            return false;
        }
        Page page = (Page) obj;
        // version is dereferenced directly and must be non-null. The two lists are compared
        // element by element, in order, through ArrayList.equals.
        if (!this.version.equals(page.version) || this.offset != page.offset || this.total != page.total || !kb.i_2.a(this.nextOffset, page.nextOffset) || !this.categories.equals(page.categories) || !this.entries.equals(page.entries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold uses factor 31 in this order: version, offset, the constant 64, total,
        // nextOffset (0 when null), then categories. The hash of entries is added last without a
        // multiply.
        int hash = this.version.hashCode() * 31;
        // 64 为固定的每页条数
        int hash2 = app.text.StringFormat.hashCombineWithInt(64, app.text.StringFormat.hashCombineWithInt(this.offset, hash, 31), 31);
        int hash3 = app.text.StringFormat.hashCombineWithInt(this.total, hash2, 31);
        Integer num = this.nextOffset;
        return this.entries.hashCode() + ((this.categories.hashCode() + ((hash3 + (num == null ? 0 : num.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Page(version=" + this.version + ", offset=" + this.offset + ", limit=64, total=" + this.total + ", nextOffset=" + this.nextOffset + ", categories=" + this.categories + ", entries=" + this.entries + ")";
    }
}
