/*
 * Value object grouping a customer's reconciliation products for one shop and one date window,
 * with an optional totals map. All five fields take part in equals, hashCode and toString.
 */
package app.customer;

import app.camera2.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Products of a customer's business reconciliation over a date window.
 */
public final class ReconciliationProducts {
    public final String customerId;
    public final String shopId;
    public final BusinessDateWindow window;
    /**
     * This field may be null: hashCode counts a null totals as 0, and equals compares it through
     * kb.i_2.a.
     */
    public final Map totals;
    public final ArrayList items;

    public ReconciliationProducts(String customerId, String shopId, BusinessDateWindow window,
                                  LinkedHashMap totals, ArrayList items) {
        this.customerId = customerId;
        this.shopId = shopId;
        this.window = window;
        this.totals = totals;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReconciliationProducts) {
                ReconciliationProducts other = (ReconciliationProducts) o;
                // customerId, shopId, window and items are compared with equals and must be
                // non-null on this side.
                if (this.customerId.equals(other.customerId)
                        && this.shopId.equals(other.shopId)
                        && this.window.equals(other.window)
                        && kb.i_2.a(this.totals, other.totals)
                        && this.items.equals(other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in the order equals checks them. A null totals contributes 0, so two
        // instances that both lack totals still hash alike when the rest match.
        int customerId$result = this.customerId.hashCode() * 31;
        int shopId$result = m.y_2.h(customerId$result, 31, this.shopId);
        int window$result = (shopId$result + this.window.hashCode()) * 31;
        Map colors = this.totals;
        int colors$result = (window$result + (colors == null ? 0 : colors.hashCode())) * 31;
        return colors$result + this.items.hashCode();
    }

    @Override
    public final String toString() {
        // The labels read BusinessReconciliationProducts rather than the class name.
        return Utils.newBuilder5("BusinessReconciliationProducts(customerId=", this.customerId, ", shopId=", this.shopId, ", window=")
                .append(this.window).append(", totals=").append(this.totals).append(", items=")
                .append(this.items).append(")").toString();
    }
}
