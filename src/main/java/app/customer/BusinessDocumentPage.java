/*
 * Holds one page of results as final fields: page number, total count, a more-pages flag, the item
 * list and a date window that may be null. equals and hashCode both cover all five fields, so two
 * pages built from the same values compare equal and hash alike, and toString prints them in
 * declaration order.
 */
package app.customer;

import java.util.ArrayList;

import app.camera2.Utils;
import app.hashing.HashCodes;

public final class BusinessDocumentPage {
    public final int number;
    public final long total;
    public final boolean more;
    public final ArrayList items;
    public final BusinessDateWindow window;

    public BusinessDocumentPage(int number, long total, boolean more, ArrayList items, BusinessDateWindow window) {
        this.number = number;
        this.total = total;
        this.more = more;
        this.items = items;
        this.window = window;
    }

    /**
     * Checks the three primitive fields first, then the item list by its own equals, then the
     * window through a separate call. The first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        BusinessDocumentPage rhs;
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BusinessDocumentPage)) {
            return false;
        }

        rhs = (BusinessDocumentPage) obj;

        if (this.number != rhs.number) {
            return false;
        }

        if (this.total != rhs.total) {
            return false;
        }

        if (this.more != rhs.more) {
            return false;
        }

        if (!this.items.equals(rhs.items)) {
            return false;
        }

        if (!kb.i_2.a(this.window, rhs.window)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 between steps. A
     * null window adds 0, so a page without a window still hashes without error.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.number) * 31;
        long j = this.total;
        int combined = HashCodes.combine(Utils.hashWithLong(result, 31, j), 31, this.more);
        int i = (this.items.hashCode() + combined) * 31;
        BusinessDateWindow dateWindow = this.window;
        return i + (dateWindow == null ? 0 : dateWindow.hashCode());
    }

    @Override
    public final String toString() {
        return "BusinessDocumentPage(number=" + this.number + ", total=" + this.total + ", more=" + this.more + ", items=" + this.items + ", window=" + this.window + ")";
    }
}
