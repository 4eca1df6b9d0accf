/*
 * Emits performance timing lines only for event names it recognises. The static initializer builds
 * the allowed kinds, list scopes, customer scopes and result codes, then a final perfScopes set
 * from them. logIfAllowed checks a name against perfScopes before handing it to logPerf, which
 * writes the name with a nanosecond timestamp. recordPayload is a separate path: it validates a
 * small JSON status payload, condenses it into a core_ event name, and passes that name straight
 * to logPerf without consulting perfScopes.
 */
package app.lookup;

import android.util.Log;

import app.camera2.Utils;
import app.state.Logger2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kb.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import pb.Charsets;

public abstract class SlhPerfTelemetry {

    /**
     * Lists the payload scopes that recordPayload accepts, and is the source of the
     * customer_<kind>_<n> and customer_<kind>_start event names.
     */
    public static final Set allowedKinds = xa.i_2.Y(new String[]{"search", "visible", "profile", "sales", "sale", "sale_orders", "sale_order", "sale_search", "stats", "insight_shops", "insight_summary", "insight_goods", "insight_trend", "payments", "backorder_styles", "backorder_specifications", "reconciliation", "reconciliation_products", "reconciliation_product_detail", "reconciliation_share", "sale_flow", "sale_logistics", "ticket_preview", "receipt_share"});
    public static final Set listScopes = xa.i_2.Y(new String[]{"search", "more"});
    public static final LinkedHashSet customerScopes;
    public static final Set resultCodes;
    public static final LinkedHashSet perfScopes;

    static {
        // Customer scopes include every value of CustomerLookup.customerRoutes, so adding a route
        // also widens the set of loggable backend and projected names.
        Set lookupKinds = xa.k_2.G0((Iterable) ((java.util.Map) CustomerLookup.customerRoutes).values());
        Set documentKinds = xa.i_2.Y(new String[]{"documentSearch", "documentMore", "documentDetail", "documentReceipt", "documentLogistics"});
        customerScopes = xa.c0_2.j0(listScopes, xa.c0_2.j0(documentKinds, lookupKinds));
        resultCodes = xa.i_2.Y(new String[]{"OK", "LOGIN_REQUIRED", "LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED", "LOOKUP_ACCESS_DENIED", "LOOKUP_IDENTITY_UNAVAILABLE", "LOOKUP_UPSTREAM_UNAVAILABLE", "LOOKUP_UNAVAILABLE", "LOOKUP_INVALID_RESPONSE", "LOOKUP_REQUEST_INVALID", "LOOKUP_QUERY_TOO_BROAD", "LOOKUP_SESSION_INVALID"});
        Set nativeEvents = xa.i_2.Y(new String[]{"panel_start", "panel_attached", "native_call", "jni_done", "result_accepted"});
        ArrayList customerEvents = new ArrayList();
        // For each allowed kind, builds customer_<kind>_<n> for each number the range object
        // yields, then adds customer_<kind>_start, e.g. customer_sales_0 and customer_sales_start.
        for (String scope : (Set<String>) allowedKinds) {
            mb.c_2 range = new mb.c_2(0, 13, 1);
            ArrayList states = new ArrayList(xa.m_2.X(range, 10));
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                states.add("customer_" + scope + "_" + ((mb.b_2) iterator).nextInt());
            }
            xa.r_2.Y(xa.k_2.v0(states, "customer_" + scope + "_start"), customerEvents);
        }
        LinkedHashSet customerLifecycleEvents = xa.c0_2.j0(customerEvents, nativeEvents);
        ArrayList productPlanEvents = new ArrayList();
        // Product plan names are built from the numbers both range objects yield, as
        // product_<scope>_<n>, plus product_<scope>_no_page and product_<scope>_projected.
        for (String productScope : (Set<String>) listScopes) {
            mb.c_2 productRange = new mb.c_2(0, 13, 1);
            mb.c_2 errorRange = new mb.c_2(101, 105, 1);
            ArrayList combinedRange;
            if ((Object) productRange instanceof Collection) {
                combinedRange = xa.k_2.u0((Collection) (Object) productRange, errorRange);
            } else {
                combinedRange = new ArrayList();
                xa.r_2.Y(productRange, combinedRange);
                xa.r_2.Y(errorRange, combinedRange);
            }
            ArrayList statePairs = new ArrayList(xa.m_2.X(combinedRange, 10));
            int i = 0;
            for (int limit = combinedRange.size(); i < limit; limit = limit) {
                Object value = combinedRange.get(i);
                i++;
                String product = "product_";
                statePairs.add(product + productScope + "_" + ((Number) value).intValue());
            }
            xa.r_2.Y(xa.k_2.u0(statePairs, (Iterable) xa.l_2.R(new String[]{Utils.concatThree("product_", productScope, "_no_page"), Utils.concatThree("product_", productScope, "_projected")})), productPlanEvents);
        }
        LinkedHashSet productPlanScopes = xa.c0_2.j0(productPlanEvents, customerLifecycleEvents);
        Iterable iterable = customerScopes;
        // Every customer scope gets a customer_<scope>_projected name.
        ArrayList projectedEvents = new ArrayList(xa.m_2.X(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            projectedEvents.add("customer_" + ((String) iterator.next()) + "_projected");
        }
        LinkedHashSet projectedEventScopes = xa.c0_2.j0(projectedEvents, productPlanScopes);
        ArrayList coreEvents = new ArrayList();
        // Backend names pair each customer scope with each result code, e.g. backend_search_OK or
        // backend_more_LOGIN_REQUIRED.
        for (String coreScope : (LinkedHashSet<String>) customerScopes) {
            Iterable iterable2 = resultCodes;
            ArrayList statePairs = new ArrayList(xa.m_2.X(iterable2, 10));
            Iterator iterator2 = iterable2.iterator();
            while (iterator2.hasNext()) {
                statePairs.add("backend_" + coreScope + "_" + ((String) iterator2.next()));
            }
            xa.r_2.Y(statePairs, coreEvents);
        }
        perfScopes = xa.c0_2.j0(coreEvents, projectedEventScopes);
    }

    /**
     * Unlisted names are ignored silently; set membership is the whole check.
     */
    public static void logIfAllowed(String scope) {
        LinkedHashSet set = perfScopes;
        if (!set.contains(scope)) {
            return;
        }
        logPerf(scope);
    }

    public static void logPerf(String scope) {
        // The line is the name, a space and System.nanoTime(), e.g. panel_start 81234567890; only
        // differences between such values are meaningful.
        String message = scope + ' ' + System.nanoTime();
        try {
            // Writes only when the tag is loggable at Log.DEBUG (3). Any exception or LinkageError
            // from the logging calls is swallowed rather than thrown to the caller.
            if (Log.isLoggable("OctopusSlhPerf", 3)) {
                Log.w("OctopusSlhPerf", message);
            }
        } catch (Exception | LinkageError ignored) {
        }
    }

    public static void recordPayload(String scope, byte[] payload) {
        if (payload == null) {
            return;
        }
        int length = payload.length;
        // Accepts payloads of 1 to 1024 bytes whose scope is an allowed kind, product_search or
        // product_more; anything else is ignored without logging.
        if ((1 <= length && length < 1025) && (allowedKinds.contains(scope) || xa.i_2.Y(new String[]{"product_search", "product_more"}).contains(scope))) {
            try {
                JSONObject json = new JSONObject(new String(payload, Charsets.UTF_8));
                Iterator<String> keysIterator = json.keys();
                keysIterator.getClass();
                Set keys = ob.i_2.X(ob.i_2.T(keysIterator));
                Set v1Keys = xa.i_2.Y(new String[]{"v", "http", "kind", "code", "projection"});
                Set v2Keys = xa.i_2.Y(new String[]{"v", "http", "kind", "code", "projection", "ack"});
                // Only payloads with exactly the expected keys and version 1 are logged.
                if (!((keys.equals(v1Keys) || keys.equals(v2Keys)) && Intrinsics.areEqual(json.opt("v"), 1))) {
                    return;
                }
                Long ackNumber = null;
                if (json.has("ack")) {
                    Object ackValue = json.get("ack");
                    // ack is accepted only on receipt_share and only as a whole number; any other
                    // ack drops the payload.
                    if (!scope.equals("receipt_share") || (!(ackValue instanceof Integer) && !(ackValue instanceof Long))) {
                        return;
                    }
                    long ack = ((Number) ackValue).longValue();
                    // The range is 0 inclusive to 4398046511104 exclusive; a negative or larger
                    // ack drops the payload.
                    if (!(0L <= ack && ack < 4398046511104L)) {
                        return;
                    }
                    ackNumber = ((Number) ackValue).longValue();
                }
                Object kindValue = json.opt("kind");
                String kind = kindValue instanceof String ? (String) kindValue : null;
                if (kind == null) {
                    return;
                }
                Set kinds = xa.i_2.Y(new String[]{"local_reject", "http", "schema", "projection", "business", "request", "results_changed", "tls", "timeout", "network_http", "redirect", "encoding", "oversize", "authorization", "network"});
                if (!kinds.contains(kind)) {
                    return;
                }
                // All three keys are known to be present from the key-set check, so json.get in
                // readIntInRange does not throw for a missing key.
                Integer httpCode = readIntInRange(json, "http", new mb.c_2(100, 599, 1));
                Integer code = readIntInRange(json, "code", new mb.c_2(-1024, 0, 1));
                Integer projectionCode = readIntInRange(json, "projection", new mb.c_2(1, 25, 1));
                int safeHttp = httpCode != null ? httpCode.intValue() : 0;
                String codeToken = null;
                if (code != null) {
                    int codeValue = code.intValue();
                    // Negative codes become m plus the magnitude, e.g. -404 gives m404. 0 gives 0,
                    // and a missing or rejected code gives none.
                    codeToken = codeValue < 0 ? "m" + -codeValue : "0";
                }
                if (codeToken == null) {
                    codeToken = "none";
                }
                String safeCode = codeToken;
                int safeProjection = projectionCode != null ? projectionCode.intValue() : 0;
                StringBuilder sb = new StringBuilder("core_");
                sb.append(scope);
                sb.append("_http_");
                sb.append(safeHttp);
                sb.append('_');
                sb.append(kind);
                sb.append("_biz_");
                sb.append(safeCode);
                sb.append("_projection_");
                sb.append(safeProjection);
                sb.append(ackNumber != null ? "_ack_" + ackNumber.longValue() : "");
                // Example: scope sale, http 500, kind timeout, code -3, projection 2 and no ack
                // give core_sale_http_500_timeout_biz_m3_projection_2; receipt_share with ack 7
                // appends _ack_7.
                String coreScope = sb.toString();
                logPerf(coreScope);
            } catch (Exception | LinkageError ignored) {
            }
        }
    }

    /**
     * Returns the Integer only when the value is an Integer between range.a and range.b inclusive.
     * JSONObject.NULL gives null quietly. A wrong type or out-of-range value gives null after
     * logging an error, so 600 for http becomes null and later 0. A missing key throws
     * JSONException.
     */
    public static Integer readIntInRange(JSONObject json, String key, mb.c_2 range) throws JSONException {
        Object value = json.get(key);
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer) {
            int minValue = range.a;
            int maxValue = range.b;
            int intValue = ((Number) value).intValue();
            if (minValue <= intValue && intValue <= maxValue) {
                return (Integer) value;
            }
        }
        Logger2.error("Failed requirement.");
        return null;
    }
}
