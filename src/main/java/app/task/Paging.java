/*
 * Immutable value of three strings (page, total, more), an int size and two boolean flags, whose
 * equality, hash and text form all read those same six fields.
 */
package app.task;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class Paging {

    public final String page;
    public final String total;
    public final String more;
    public final int size;
    public final boolean replace;
    public final boolean optionalTotal;

    public Paging(final String page, final String total, final String more, final int size, final boolean replace, final boolean optionalTotal) {
        this.page = page;
        this.total = total;
        this.more = more;
        this.size = size;
        this.replace = replace;
        this.optionalTotal = optionalTotal;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference returns true at once; otherwise obj must be a Paging and every field
        // must match.
        if (this != obj) {
            if (!(obj instanceof Paging)) {
                return false;
            }
            final Paging paging = (Paging) obj;
            // The strings go through this object's equals, so this object's page, total and more
            // must be non-null; a null string on the other side just compares unequal.
            if (!(this.page.equals(paging.page) && this.total.equals(paging.total) && this.more.equals(paging.more) && this.size == paging.size && this.replace == paging.replace && this.optionalTotal == paging.optionalTotal)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from page's hash times 31, threads it through helper calls with multiplier 31 for
        // total, more, size and replace, then adds optionalTotal's Boolean hash.
        return Boolean.hashCode(this.optionalTotal) + StringFormat.hashCombineWithBoolean(StringFormat.hashCombineWithInt(this.size, PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.page.hashCode() * 31, 31, this.total), 31, this.more), 31), 31, this.replace);
    }

    @Override
    public String toString() {
        // The builder is seeded from the first five pieces; the rest follow in field order and a
        // closing parenthesis ends the text.
        StringBuilder sb2 = Utils.newBuilder5("Paging(page=", this.page, ", total=", this.total, ", more=");
        sb2.append(this.more);
        sb2.append(", size=");
        sb2.append(this.size);
        sb2.append(", replace=");
        sb2.append(this.replace);
        sb2.append(", optionalTotal=");
        sb2.append(this.optionalTotal);
        sb2.append(")");
        return sb2.toString();
    }
}
