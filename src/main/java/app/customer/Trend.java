/*
 * An immutable value holding one month's money and quantity figures, all kept as strings. Equality
 * and hashing use all three fields, so two trends are equal only when month, money and quantity
 * match as text. toString lists each field by name.
 */
package app.customer;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class Trend {
    public final String month;
    public final String money;
    public final String quantity;

    public Trend(String str, String str2, String str3) {
        this.month = str;
        this.money = str2;
        this.quantity = str3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Trend)) {
            return false;
        }
        Trend trend = (Trend) obj;
        return this.month.equals(trend.month) && this.money.equals(trend.money) && this.quantity.equals(trend.quantity);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the month's hash times 31 with money through PluginUtils.hashCombineWithString,
        // then adds the quantity's hash, so equal trends hash alike.
        return this.quantity.hashCode() + PluginUtils.hashCombineWithString(this.month.hashCode() * 31, 31, this.money);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.appendAndBuild(Utils.builderOfFive("Trend(month=", this.month, ", money=", this.money, ", quantity="), this.quantity, ")");
    }
}
