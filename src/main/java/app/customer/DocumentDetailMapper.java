/*
 * Serves one of three roles chosen by n: for 0 it turns an order-detail reply into an OrderDetail,
 * and for any other value it writes the customer and order identifiers into a request JSONObject.
 * In the parse role, the item must name the same customer and order the instance was built with; a
 * mismatch is logged and yields null instead of a detail. Each order line becomes an OrderLine2
 * whose Matrix2 has one size column and one colour row holding the quantity.
 */
package app.customer;

import app.analysis.DebugFlags;
import app.keyboard.Matrix2;
import app.keyboard.OrderDetail;
import app.keyboard.OrderLine2;
import app.keyboard.OrderSummary;
import app.keyboard.Product3;
import app.keyboard.Row;
import app.state.Logger2;
import app.util2.CommonUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import wa.d_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DocumentDetailMapper extends kb.j_2 implements Function1, app.functions.Callback1 {
    /**
     * Selects the role in invoke: 0 parses a reply, 3 writes an order key, and any other value
     * writes a sale key.
     */
    public final int n;
    public final String customerId;
    public final String order;

    public DocumentDetailMapper(int n, String customerId, String order) {
        super(1);
        this.n = n;
        this.customerId = customerId;
        this.order = order;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.n) {
                case 0: {
                    JSONObject jSONObject = (JSONObject) obj;
                    // A missing item object throws here and is rethrown to the caller, not logged.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("item");
                    String requireString = DebugFlags.requireString("customerId", jSONObject2);
                    String str = this.customerId;
                    // Both identifiers must match what was requested, so a reply for another
                    // customer or another order is discarded.
                    if (!requireString.equals(str)) {
                        Logger2.logError("Failed requirement.");
                    } else if (!DebugFlags.requireString("orderId", jSONObject2).equals(this.order)) {
                        Logger2.logError("Failed requirement.");
                    } else {
                        OrderSummary summary = DebugFlags.parseSummary(jSONObject2);
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("lines");
                        ArrayList arrayList = DebugFlags.parseArray(jSONArray2, 1000);
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            JSONObject jSONObject3 = (JSONObject) it.next();
                            String code = DebugFlags.optStringOrNull("code", jSONObject3);
                            String name = DebugFlags.optStringOrNull("name", jSONObject3);
                            // A missing code, name, colour or size falls back to a fixed
                            // placeholder label, so each line still has all four values.
                            Product3 product3 = new Product3(code == null ? "款号未返回" : code, name == null ? "未命名货品" : name, null);
                            String color = DebugFlags.optStringOrNull("color", jSONObject3);
                            if (color == null) {
                                color = "未分颜色";
                            }
                            String size = DebugFlags.optStringOrNull("size", jSONObject3);
                            if (size == null) {
                                size = "未分规格";
                            }
                            BigDecimal optDecimal = DebugFlags.optDecimal("quantity", jSONObject3);
                            String quantity = null;
                            // A null quantity is shown as "?" in the single matrix cell; otherwise
                            // it is formatted with formatDecimal.
                            if (optDecimal != null) {
                                quantity = DebugFlags.formatDecimal(optDecimal);
                            }
                            // Amount, delivered and outstanding are passed to OrderLine2 as null
                            // whenever optDecimal returns null.
                            arrayList2.add(new OrderLine2(product3, null, new Matrix2(CommonUtils.singletonList(size), CommonUtils.singletonList(new Row(color, CommonUtils.singletonList(quantity == null ? "?" : quantity)))), DebugFlags.optDecimal("amount", jSONObject3), DebugFlags.optDecimal("delivered", jSONObject3), DebugFlags.optDecimal("outstanding", jSONObject3)));
                        }
                        OrderDetail detail = new OrderDetail(summary.number, summary.date, null, null, summary.amount, summary.pieces, null, arrayList2, summary.key, 512);
                        // optBoolean yields false when the flag is missing.
                        Boolean valueOf = jSONObject2.optBoolean("ticketPreviewAvailable");
                        return new d_2(detail, valueOf);
                    }
                    return null;
                }
                case 3: {
                    JSONObject jSONObject = (JSONObject) obj;
                    // The request parameters are keyed customer and order; the default case uses
                    // the key sale instead of order.
                    jSONObject.put("customer", this.customerId);
                    jSONObject.put("order", this.order);
                    return Unit.INSTANCE;
                }
                default: {
                    JSONObject jSONObject = (JSONObject) obj;
                    jSONObject.put("customer", this.customerId);
                    jSONObject.put("sale", this.order);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
