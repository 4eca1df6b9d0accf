/*
 * Immutable value for one customer bill: its key, kind, number, date and shop, plus four Amount
 * figures, with the key exposed through getKey for KeyedItem. equals and hashCode cover all nine
 * fields, so two bills are equal only when every field matches, and toString lists the fields in
 * declaration order. key and the four amounts are dereferenced without null checks, while kind,
 * number, date and shop may be null.
 */
package app.customer;

import kb.Intrinsics;

public final class Bill extends KeyedItem {
    /**
     * Returned by getKey; must be non-null because hashCode and equals call methods on it
     * directly.
     */
    public final String key;
    public final String kind;
    public final String number;
    public final String date;
    public final String shop;
    public final Amount total;
    public final Amount paid;
    public final Amount balance;
    public final Amount runningBalance;

    public Bill(String key, String kind, String number, String date, String shop, Amount total, Amount paid, Amount balance, Amount runningBalance) {
        this.key = key;
        this.kind = kind;
        this.number = number;
        this.date = date;
        this.shop = shop;
        this.total = total;
        this.paid = paid;
        this.balance = balance;
        this.runningBalance = runningBalance;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        // Folds the fields as ((key*31 + kind)*31 + number)*31 and so on, ending with +
        // runningBalance. A null string field adds 0 and int overflow wraps. For example, if key
        // hashes to 1 and every other field to 0, the result is 31 to the eighth power reduced to
        // an int.
        return runningBalance.hashCode()
                + (balance.hashCode() + (paid.hashCode() + (total.hashCode() + ((shop == null
                ? 0
                : shop.hashCode()) + ((date == null
                ? 0
                : date.hashCode()) + ((number == null
                ? 0
                : number.hashCode()) + ((kind == null
                ? 0
                : kind.hashCode()) + key.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        return "Bill(key="
                + key
                + ", kind="
                + kind
                + ", number="
                + number
                + ", date="
                + date
                + ", shop="
                + shop
                + ", total="
                + total
                + ", paid="
                + paid
                + ", balance="
                + balance
                + ", runningBalance="
                + runningBalance
                + ")";
    }

    @Override
    public boolean equals(Object target) {
        if (this == target) {
            return true;
        } else if (!(target instanceof Bill)) {
            return false;
        } else {
            Bill bill = (Bill) target;
            // Fields are compared in declaration order and the first mismatch returns false. The
            // nullable strings go through Intrinsics.areEqual, while key and the amounts use their
            // own equals, matching how hashCode treats nulls.
            if (!key.equals(bill.key)) {
                return false;
            } else if (!Intrinsics.areEqual(kind, bill.kind)) {
                return false;
            } else if (!Intrinsics.areEqual(number, bill.number)) {
                return false;
            } else if (!Intrinsics.areEqual(date, bill.date)) {
                return false;
            } else if (!Intrinsics.areEqual(shop, bill.shop)) {
                return false;
            } else if (!total.equals(bill.total)) {
                return false;
            } else if (!paid.equals(bill.paid)) {
                return false;
            } else if (!balance.equals(bill.balance)) {
                return false;
            } else {
                return runningBalance.equals(bill.runningBalance);
            }
        }
    }
}
