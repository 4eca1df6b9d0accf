/*
 * Holds one immutable snapshot of a lookup: four required values (scope, result, keyword and the
 * list cursor), optional customer, order, sale, shop and action details, and a rich map. States
 * are made either by the four-argument constructor, which leaves every optional field null and
 * sets rich to EmptyMap.INSTANCE, or by the static copy, which starts from a source state and uses
 * a bit mask to choose, field by field, between the old value and a replacement. equals, hashCode
 * and toString all walk the seventeen fields in declaration order, so two states are equal only
 * when every field matches.
 */
package app.lookup;

import java.util.Map;

import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.text.StringFormat;
import collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final and public, but the map and JSON object are stored exactly as the caller
 * passed them, so a state stays fixed only as long as nobody changes those objects.
 */
public final class LookupState {
    public final String scope;
    public final String result;
    public final String keyword;
    public final PageCursor list;
    public final String customer;
    public final PageCursor orders;
    public final ScopeWindow window;
    public final SaleOrdersQuery saleOrders;
    public final String saleDetail;
    public final String saleOrderDetail;
    public final SlhBusinessQuery ordersQuery;
    public final Map rich;
    public final String saleNumber;
    public final String saleDetailFamily;
    public final JSONObject shops;
    public final String customerName;
    public final String acceptedAction;

    /**
     * Only keyword is checked here: str3.getClass() throws NullPointerException when it is null,
     * while scope, result, list and every optional argument are stored unchecked.
     */
    public LookupState(String str, String str2, String str3, PageCursor pageCursor, String str4, PageCursor pageCursor2, ScopeWindow scopeWindow, SaleOrdersQuery saleOrdersQuery, String str5, String str6, SlhBusinessQuery slhBusinessQuery, Map map, String str7, String str8, JSONObject jSONObject, String str9, String str10) {
        str3.getClass();
        this.scope = str;
        this.result = str2;
        this.keyword = str3;
        this.list = pageCursor;
        this.customer = str4;
        this.orders = pageCursor2;
        this.window = scopeWindow;
        this.saleOrders = saleOrdersQuery;
        this.saleDetail = str5;
        this.saleOrderDetail = str6;
        this.ordersQuery = slhBusinessQuery;
        this.rich = map;
        this.saleNumber = str7;
        this.saleDetailFamily = str8;
        this.shops = jSONObject;
        this.customerName = str9;
        this.acceptedAction = str10;
    }

    // Copies the state; each bit of the mask that is set keeps the current value of that field.
    public static LookupState copy(LookupState lookupState, String str, String str2, PageCursor pageCursor, ScopeWindow scopeWindow, SaleOrdersQuery saleOrdersQuery, String str3, String str4, SlhBusinessQuery slhBusinessQuery, Map map, String str5, String str6, JSONObject jSONObject, String str7, String str8, int mask) {
        // scope, keyword and list are always taken from the source, since the mask has no bit for
        // them; bits 0x1, 0x4 and 0x8 are never read.
        String scope = lookupState.scope;
        // Example: mask 0x30 keeps customer (0x10) and orders (0x20); every other selectable
        // field, result included because bit 0x2 is clear, takes the matching argument, even a
        // null one.
        String result = (mask & 2) != 0 ? lookupState.result : str;
        String keyword = lookupState.keyword;
        PageCursor list = lookupState.list;
        String customer = (mask & 0x10) != 0 ? lookupState.customer : str2;
        PageCursor orders = (mask & 0x20) != 0 ? lookupState.orders : pageCursor;
        ScopeWindow window = (mask & 0x40) != 0 ? lookupState.window : scopeWindow;
        SaleOrdersQuery saleOrders = (mask & 0x80) != 0 ? lookupState.saleOrders : saleOrdersQuery;
        String saleDetail = (mask & 0x100) != 0 ? lookupState.saleDetail : str3;
        String saleOrderDetail = (mask & 0x200) != 0 ? lookupState.saleOrderDetail : str4;
        SlhBusinessQuery ordersQuery = (mask & 0x400) != 0 ? lookupState.ordersQuery : slhBusinessQuery;
        // Bit 0x800 keeps the current map; without it the map argument is used and must be
        // non-null to pass the check below.
        Map rich;
        if ((mask & 0x800) != 0) {
            rich = lookupState.rich;
        } else {
            rich = map;
        }
        String saleNumber = (mask & 0x1000) != 0 ? lookupState.saleNumber : str5;
        String saleDetailFamily = (mask & 0x2000) != 0 ? lookupState.saleDetailFamily : str6;
        JSONObject shops = (mask & 0x4000) != 0 ? lookupState.shops : jSONObject;
        String customerName = (mask & 0x8000) != 0 ? lookupState.customerName : str7;
        String acceptedAction = (mask & 0x10000) != 0 ? lookupState.acceptedAction : str8;
        // These checks throw NullPointerException for a null source, scope, result, keyword, list
        // or rich, the fields hashCode uses without a null test; for instance a clear 0x2 bit with
        // a null str fails here before any state is built.
        lookupState.getClass();
        scope.getClass();
        result.getClass();
        keyword.getClass();
        list.getClass();
        rich.getClass();
        return new LookupState(scope, result, keyword, list, customer, orders, window, saleOrders, saleDetail, saleOrderDetail, ordersQuery, rich, saleNumber, saleDetailFamily, shops, customerName, acceptedAction);
    }

    /**
     * Only six fields have getters; the others are read through their public fields.
     */
    public final String getKeyword() {
        return this.keyword;
    }

    public final SlhBusinessQuery getOrdersQuery() {
        return this.ordersQuery;
    }

    public final String getResult() {
        return this.result;
    }

    public final Map getRich() {
        return this.rich;
    }

    public final String getSaleOrderDetail() {
        return this.saleOrderDetail;
    }

    public final ScopeWindow getWindow() {
        return this.window;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal, and the first mismatch ends the comparison.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LookupState)) {
            return false;
        }
        LookupState lookupState = (LookupState) obj;
        if (!Intrinsics.areEqual(this.scope, lookupState.scope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, lookupState.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, lookupState.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.list, lookupState.list)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customer, lookupState.customer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orders, lookupState.orders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.window, lookupState.window)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleOrders, lookupState.saleOrders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleDetail, lookupState.saleDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleOrderDetail, lookupState.saleOrderDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ordersQuery, lookupState.ordersQuery)) {
            return false;
        }
        // rich uses Map.equals, so two maps with the same entries match whatever their
        // implementation classes.
        if (!Intrinsics.areEqual(this.rich, lookupState.rich)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleNumber, lookupState.saleNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleDetailFamily, lookupState.saleDetailFamily)) {
            return false;
        }
        // org.json's JSONObject does not override equals, so shops matches only when both states
        // hold the same object, not merely the same content.
        if (!Intrinsics.areEqual(this.shops, lookupState.shops)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerName, lookupState.customerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptedAction, lookupState.acceptedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // scope's hash times 31 is combined with result and then keyword through
        // PluginUtils.hashCombineWithString with the constant 31; from there each step adds one
        // field's hash, 0 for a null optional field, and multiplies by 31.
        int m = PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.scope.hashCode() * 31, 31, this.result), 31, this.keyword);
        int hashCode0 = (this.list.hashCode() + m) * 31;
        String str = this.customer;
        // Example: a null customer adds 0, and so does an empty string, whose String hash is also
        // 0; equals still tells the two apart.
        int hashCode = (hashCode0 + (str == null ? 0 : str.hashCode())) * 31;
        PageCursor pageCursor = this.orders;
        int hashCode2 = (hashCode + (pageCursor == null ? 0 : pageCursor.hashCode())) * 31;
        ScopeWindow scopeWindow = this.window;
        int hashCode3 = (hashCode2 + (scopeWindow == null ? 0 : scopeWindow.hashCode())) * 31;
        SaleOrdersQuery saleOrdersQuery = this.saleOrders;
        int hashCode4 = (hashCode3 + (saleOrdersQuery == null ? 0 : saleOrdersQuery.hashCode())) * 31;
        String str2 = this.saleDetail;
        int hashCode5 = (hashCode4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.saleOrderDetail;
        int hashCode6 = (hashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        SlhBusinessQuery slhBusinessQuery = this.ordersQuery;
        // ordersQuery and rich share one expression: the ordersQuery term is added and multiplied
        // by 31, then rich's hash, unguarded because rich is required, is added and the sum
        // multiplied by 31 again.
        int hashCode7 = (this.rich.hashCode() + ((hashCode6 + (slhBusinessQuery == null ? 0 : slhBusinessQuery.hashCode())) * 31)) * 31;
        String str4 = this.saleNumber;
        int hashCode8 = (hashCode7 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.saleDetailFamily;
        int hashCode9 = (hashCode8 + (str5 == null ? 0 : str5.hashCode())) * 31;
        JSONObject jSONObject = this.shops;
        int hashCode10 = (hashCode9 + (jSONObject == null ? 0 : jSONObject.hashCode())) * 31;
        String str6 = this.customerName;
        int hashCode11 = (hashCode10 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.acceptedAction;
        // The last field is added without a trailing multiply, so the chain ends on
        // acceptedAction's hash.
        return hashCode11 + (str7 != null ? str7.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Writes each field as name=value inside State(...), keeping declaration order; the final
        // acceptedAction value and the closing parenthesis are handed to StringFormat.format
        // together with the builder.
        StringBuilder sb = new StringBuilder("State(scope=");
        sb.append(this.scope);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", keyword=");
        sb.append(this.keyword);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", customer=");
        sb.append(this.customer);
        sb.append(", orders=");
        sb.append(this.orders);
        sb.append(", window=");
        sb.append(this.window);
        sb.append(", saleOrders=");
        sb.append(this.saleOrders);
        sb.append(", saleDetail=");
        sb.append(this.saleDetail);
        sb.append(", saleOrderDetail=");
        sb.append(this.saleOrderDetail);
        sb.append(", ordersQuery=");
        sb.append(this.ordersQuery);
        sb.append(", rich=");
        sb.append(this.rich);
        sb.append(", saleNumber=");
        sb.append(this.saleNumber);
        sb.append(", saleDetailFamily=");
        sb.append(this.saleDetailFamily);
        sb.append(", shops=");
        sb.append(this.shops);
        sb.append(", customerName=");
        sb.append(this.customerName);
        sb.append(", acceptedAction=");
        return StringFormat.format(sb, this.acceptedAction, ")");
    }

    /**
     * Starting state for a new lookup: all optional fields are null and rich is EmptyMap.INSTANCE,
     * so a later copy with bit 0x800 set keeps that empty map.
     */
    public LookupState(String str, String str2, String str3, PageCursor pageCursor) {
        this(str, str2, str3, pageCursor, null, null, null, null, null, null, null, EmptyMap.INSTANCE, null, null, null, null, null);
    }
}
