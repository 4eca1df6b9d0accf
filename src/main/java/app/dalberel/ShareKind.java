/*
 * Ties each share kind to one raw resource id, exposed as rawResId.
 */
package app.dalberel;

import com.ralvevia.bazhuayu.R;

public enum ShareKind {
    COUPON(R.raw.keyboard_share_coupon),
    RECEIPT(R.raw.keyboard_share_receipt),
    STATEMENT(R.raw.keyboard_share_statement);

    public final int rawResId;

    ShareKind(int i) {
        this.rawResId = i;
    }
}
