/*
 * Immutable value holding one business sale document, exposed to keyed lists through getKey, which
 * returns its key string. Equality and hashing cover every field, so two documents with the same
 * key but any other differing detail are distinct values. The key, amount and quantity are
 * compared with plain equals and must be non-null; every other field may be null and is compared
 * null-safely.
 */
package app.customer;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Document extends KeyedItem {
    /**
     * Returned by getKey; it must be non-null because equals and hashCode call methods on it
     * directly.
     */
    public final String key;
    public final String number;
    public final String date;
    public final Amount amount;
    public final Amount quantity;
    public final String shop;
    /**
     * Holds the LinkedHashMap the constructor requires, so the header keeps the insertion order of
     * its entries.
     */
    public final Map header;
    public final BusinessSaleCard card;
    public final String status;
    public final String paymentDescription;
    public final String staff;

    public Document(String str, String str2, String str3, Amount amount, Amount amount2, String str4, LinkedHashMap linkedHashMap, BusinessSaleCard businessSaleCard, String str5, String str6, String str7) {
        this.key = str;
        this.number = str2;
        this.date = str3;
        this.amount = amount;
        this.quantity = amount2;
        this.shop = str4;
        this.header = linkedHashMap;
        this.card = businessSaleCard;
        this.status = str5;
        this.paymentDescription = str6;
        this.staff = str7;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Document) && this.key.equals(((Document) obj).key) && Intrinsics.areEqual(this.number, ((Document) obj).number) && Intrinsics.areEqual(this.date, ((Document) obj).date) && this.amount.equals(((Document) obj).amount) && this.quantity.equals(((Document) obj).quantity) && Intrinsics.areEqual(this.shop, ((Document) obj).shop) && Intrinsics.areEqual(this.header, ((Document) obj).header) && Intrinsics.areEqual(this.card, ((Document) obj).card) && Intrinsics.areEqual(this.status, ((Document) obj).status) && Intrinsics.areEqual(this.paymentDescription, ((Document) obj).paymentDescription) && Intrinsics.areEqual(this.staff, ((Document) obj).staff);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the fields in declaration order. Each nullable
        // field adds 0 when null, which keeps the hash consistent with the null-safe equals above.
        int iHashCode = this.key.hashCode() * 31;
        String str = this.number;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.date;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        // Amount and quantity are folded in through PluginUtils.hashCombineWithObject, which gets
        // the field, the running hash and the multiplier 31.
        int iHashCodeAmount = PluginUtils.hashCombineWithObject(this.amount, iHashCode3, 31);
        int iHashCodeQuantity = PluginUtils.hashCombineWithObject(this.quantity, iHashCodeAmount, 31);
        String str3 = this.shop;
        int iHashCode4 = (iHashCodeQuantity + (str3 == null ? 0 : str3.hashCode())) * 31;
        Map map = this.header;
        int iHashCode5 = (iHashCode4 + (map == null ? 0 : map.hashCode())) * 31;
        BusinessSaleCard businessSaleCard = this.card;
        int iHashCode6 = (iHashCode5 + (businessSaleCard == null ? 0 : businessSaleCard.hashCode())) * 31;
        String str4 = this.status;
        int iHashCode7 = (iHashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.paymentDescription;
        int iHashCode8 = (iHashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.staff;
        // The last field is added without a final multiply, which ends the chain.
        return iHashCode8 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces Document(key=..., ..., staff=...) with the fields in declaration order, using
        // helper builders for the first group and for the closing fields.
        StringBuilder sbNewBuilder5 = Utils.newBuilder5("Document(key=", this.key, ", number=", this.number, ", date=");
        sbNewBuilder5.append(this.date);
        sbNewBuilder5.append(", amount=");
        sbNewBuilder5.append(this.amount);
        sbNewBuilder5.append(", quantity=");
        sbNewBuilder5.append(this.quantity);
        sbNewBuilder5.append(", shop=");
        sbNewBuilder5.append(this.shop);
        sbNewBuilder5.append(", header=");
        sbNewBuilder5.append(this.header);
        sbNewBuilder5.append(", card=");
        sbNewBuilder5.append(this.card);
        sbNewBuilder5.append(", status=");
        Utils.appendAll(sbNewBuilder5, this.status, ", paymentDescription=", this.paymentDescription, ", staff=");
        return StringFormat.appendAndBuild(sbNewBuilder5, this.staff, ")");
    }
}
