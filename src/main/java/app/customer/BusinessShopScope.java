/*
 * Describes which shops a user may pick from: whether selection is allowed, the current shop (may
 * be null) and the list of shops. Equality and hashing cover all three fields.
 */
package app.customer;

import java.util.ArrayList;

import kb.i_2;

public final class BusinessShopScope {
    public final boolean canSelect;

    public final String currentShop;

    /**
     * Stored as passed, without a copy, so a caller that later changes the list also changes this
     * object's hash and equality; it must be non-null.
     */
    public final ArrayList<BusinessShop> shops;

    public BusinessShopScope(boolean canSelect2, String currentShop2, ArrayList<BusinessShop> shops2) {
        canSelect = canSelect2;
        currentShop = currentShop2;
        shops = shops2;
    }

    public String toString() {
        return "BusinessShopScope(canSelect=" + canSelect + ", currentShop=" + currentShop + ", shops=" + shops + ")";
    }

    public int hashCode() {
        int result = Boolean.hashCode(canSelect) * 31;
        String str = currentShop;
        int result2 = (result + (str != null ? str.hashCode() : 0)) * 31;
        return this.shops.hashCode() + result2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessShopScope)) {
            return false;
        }
        if (canSelect != ((BusinessShopScope) other).canSelect) {
            return false;
        }
        if (!i_2.a(currentShop, ((BusinessShopScope) other).currentShop)) {
            return false;
        }
        // ArrayList equality compares elements pairwise in order, so the same shops in a different
        // order are not equal.
        if (shops.equals(((BusinessShopScope) other).shops)) {
            return true;
        }
        return false;
    }
}
