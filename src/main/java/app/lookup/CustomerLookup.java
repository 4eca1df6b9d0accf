/*
 * Declares static route tables that map keyboard actions to backend route names, and those names
 * to workphone or slh API paths, with image fields parsed from path strings; it also runs a lookup
 * session against them. openSession first uses the lock to reject a closed session or a stale
 * scope version. It then reads customerId and resultToken from the request, checks the scope token
 * for every route except customerSearch, and finally switches on the route name to check that
 * route's own fields. cancel raises the stored scope version and close sets the closed flag, both
 * under the same lock that openSession uses.
 */
package app.lookup;

import app.octopus.AccountException;
import app.lookup.LookupErrors;
import app.http.ActionLambda;
import app.paths.PathParser;
import app.media.MediaHub;
import app.profile.LookupRequestParser;
import dev.octopus.ime.resources.SharedWorkphoneCustomers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields closed, scopeVersion and customers are read and written only inside
 * synchronized(lock) blocks, while lastResultToken is volatile.
 */
public final class CustomerLookup implements LookupService {
    // Keyboard actions mapped to the backend route names they use.
    public static final Object customerRoutes = xa.x_2.M(
            new wa.d_2("search", "customerSearch"),
            new wa.d_2("more", "customerMore"),
            new wa.d_2("select", "customerSelect"),
            new wa.d_2("orders", "customerOrders"),
            new wa.d_2("ordersMore", "customerOrdersMore"),
            new wa.d_2("insightAnalysis", "customerInsightAnalysis"),
            new wa.d_2("insightTags", "customerInsightTags"),
            new wa.d_2("insightSaveTags", "customerInsightSaveTags"),
            new wa.d_2("insightDebts", "customerInsightDebts"),
            new wa.d_2("insightDebtDetail", "customerInsightDebtDetail"));
    /**
     * Built in the static block from the workphone paths, each prefixed with api/workphone/,
     * together with image fields for the order detail and backorder routes.
     */
    public static final BackendDescriptor workphoneBackend;
    /**
     * Serves its route names under api/workphone/keyboard/slh/ and reuses the workphone image
     * fields without the backorder entry.
     */
    public static final BackendDescriptor slhBackend;
    public static final Object saleOrderRoutes;
    public static final Object saleTicketRoutes;
    /**
     * Holds customerRoutes without the three excluded actions, with insightOrderDetail added last.
     */
    public static final Map insightOrderRoutes;
    public static final LinkedHashMap allRoutes;
    /**
     * Copies slhBackend's class name, routes, extra and name, but its only image entry is
     * customerOrderDetail, which covers ten photo paths.
     */
    public static final BackendDescriptor slhPhotoBackend;
    public SharedWorkphoneCustomers customers;
    /**
     * Highest version passed to cancel. openSession accepts only strictly greater versions, so
     * after cancel(5) a call with 5 is rejected and a call with 6 passes.
     */
    public long scopeVersion;
    public boolean closed;
    public Scope scope;
    /**
     * Compared with the request's resultToken for customerMore and customerSelect, and cleared by
     * every customerSearch.
     */
    public volatile String lastResultToken;
    public final ActionLambda gateway;
    /**
     * Guards closed, scopeVersion and customers across openSession, cancel and close.
     */
    public final Object lock;

    static {
        // These paths are relative to the workphone API. The loop below prefixes each one, so
        // customerSearch becomes api/workphone/customer/list.
        Map workphonePaths = xa.x_2.M(
                new wa.d_2("context", "keyboard/workphone/context"),
                new wa.d_2("customerSearch", "customer/list"),
                new wa.d_2("customerOrders", "customer/sale-records"),
                new wa.d_2("customerOrderDetail", "customer/order-detail"),
                new wa.d_2("customerInsightProfile", "customer/detail"),
                new wa.d_2("customerInsightFriend", "wx-friend/detail"),
                new wa.d_2("customerInsightContacts", "tab/customers/list"),
                new wa.d_2("customerInsightStructure", "customer/purchase-structure"),
                new wa.d_2("customerInsightTagGet", "crm-tags/contact/get"),
                new wa.d_2("customerInsightTagSave", "crm-tags/contact/save"),
                new wa.d_2("customerInsightBackorder", "customer/backorder"),
                new wa.d_2("customerInsightBackorderDetail", "customer/backorder-detail"));
        // LinkedHashMap keeps the routes in the order the loop visits them.
        Map workphoneRoutes = new LinkedHashMap<>(xa.x_2.L(workphonePaths.size()));

        for (Map.Entry entry : (Set<Map.Entry>) workphonePaths.entrySet()) {
            workphoneRoutes.put(entry.getKey(), "api/workphone/" + entry.getValue());
        }

        Map imagePaths = xa.x_2.M(
                new wa.d_2("customerOrderDetail", xa.l_2.R(new String[]{"items[].imgUrl", "items[].imgUrlBig"})),
                new wa.d_2("customerInsightBackorder", xa.l_2.R(new String[]{"rows[].thumbnailUrl", "rows[].originUrl"})));
        Map imageFields = new LinkedHashMap<>(xa.x_2.L(imagePaths.size()));

        // Parses each route's path strings once with PathParser.parse(path, true) and stores the
        // parsed list under the route name.
        for (Map.Entry entry : (Set<Map.Entry>) imagePaths.entrySet()) {
            Object route = entry.getKey();
            Iterable paths = (Iterable) entry.getValue();
            ArrayList compiled = new ArrayList<>(xa.m_2.X(paths, 10));

            for (String path : (Iterable<String>) paths) {
                compiled.add(PathParser.parse(path, true));
            }

            imageFields.put(route, compiled);
        }

        // The arguments are, in order: backend class name, route table, extra (null here), backend
        // name and image fields.
        workphoneBackend = new BackendDescriptor("dev.octopus.ime.extension.commerce.backend.WorkphoneCustomerBackend", workphoneRoutes, null, "workphone", imageFields);
        Map slhPaths = xa.x_2.M(
                new wa.d_2("context", "context"),
                new wa.d_2("customerSearch", "customers/search"),
                new wa.d_2("customerSelect", "customers/select"),
                new wa.d_2("customerOrders", "customers/sale-records"),
                new wa.d_2("customerOrderDetail", "customers/order-detail"),
                new wa.d_2("customerInsightStructure", "customers/purchase-structure"),
                new wa.d_2("customerInsightTags", "customers/tags"));
        Map slhRoutes = new LinkedHashMap<>(xa.x_2.L(slhPaths.size()));

        for (Map.Entry entry : (Set<Map.Entry>) slhPaths.entrySet()) {
            // For example, customerSearch becomes api/workphone/keyboard/slh/customers/search.
            slhRoutes.put(entry.getKey(), "api/workphone/keyboard/slh/" + entry.getValue());
        }

        Map workphoneImages = workphoneBackend.imageFields;
        // Copying first means removing the backorder entry leaves workphoneBackend's map
        // unchanged. The slh paths have no backorder route anyway.
        LinkedHashMap slhImages = new LinkedHashMap<>(workphoneImages);
        slhImages.remove("customerInsightBackorder");
        slhBackend = new BackendDescriptor("dev.octopus.ime.extension.commerce.backend.slh.SlhCustomerBackend", slhRoutes, null, "slh", xa.x_2.O(slhImages));
        saleOrderRoutes = xa.x_2.M(
                new wa.d_2("saleOrders", "customerSaleOrders"),
                new wa.d_2("saleOrdersMore", "customerSaleOrdersMore"),
                new wa.d_2("saleOrderDetail", "customerSaleOrderDetail"));
        saleTicketRoutes = xa.x_2.M(
                new wa.d_2("saleTicketPreview", "customerSaleTicketPreview"),
                new wa.d_2("saleOrderTicketPreview", "customerSaleOrderTicketPreview"));

        // Insight routes without tag saving and debts, plus the order detail route.
        Set excluded = xa.i_2.Y(new String[]{"insightSaveTags", "insightDebts", "insightDebtDetail"});
        // Works on a copy so customerRoutes keeps every action. Removing keys through keySet drops
        // the matching entries from the copy.
        LinkedHashMap remaining = new LinkedHashMap<>((Map) customerRoutes);
        Collection keys = remaining.keySet();
        keys.removeAll(xa.r_2.a0(excluded));
        Map kept = xa.x_2.O(remaining);
        Map withOrderDetail;
        // With the current tables, seven of the ten actions remain, so the else branch runs. The
        // empty case would give a map with only the order detail entry.
        if (kept.isEmpty()) {
            withOrderDetail = Collections.singletonMap("insightOrderDetail", "customerInsightOrderDetail");
        } else {
            LinkedHashMap extended = new LinkedHashMap<>(kept);
            extended.put("insightOrderDetail", "customerInsightOrderDetail");
            withOrderDetail = extended;
        }

        insightOrderRoutes = withOrderDetail;
        // Passes insightOrderRoutes, saleOrderRoutes and saleTicketRoutes through the same helper.
        // The next statement then feeds that result, together with the extra customer actions,
        // into the helper again to form allRoutes.
        LinkedHashMap combined = xa.x_2.P(xa.x_2.P(insightOrderRoutes, (Map) saleOrderRoutes), (Map) saleTicketRoutes);
        allRoutes = xa.x_2.P(combined, xa.x_2.M(
                new wa.d_2("insights", "customerInsights"),
                new wa.d_2("reconciliationShops", "customerReconciliationShops"),
                new wa.d_2("payments", "customerPayments"),
                new wa.d_2("paymentsMore", "customerPaymentsMore"),
                new wa.d_2("paymentSaleDetail", "customerPaymentSaleDetail"),
                new wa.d_2("insightDebts", "customerInsightDebts"),
                new wa.d_2("insightDebtsMore", "customerInsightDebtsMore"),
                new wa.d_2("insightDebtDetail", "customerInsightDebtDetail"),
                new wa.d_2("reconciliation", "customerReconciliation"),
                new wa.d_2("reconciliationMore", "customerReconciliationMore"),
                new wa.d_2("reconciliationProducts", "customerReconciliationProducts"),
                new wa.d_2("reconciliationProductDetail", "customerReconciliationProductDetail"),
                new wa.d_2("reconciliationShare", "customerReconciliationShare"),
                new wa.d_2("saleFlow", "customerSaleFlow"),
                new wa.d_2("saleFlowMore", "customerSaleFlowMore"),
                new wa.d_2("flowDetail", "customerFlowDetail"),
                new wa.d_2("saleLogistics", "customerSaleLogistics")));
        Iterable photoPaths = (Iterable) xa.l_2.R(new String[]{
                "items[].imgUrl",
                "items[].imgUrlBig",
                "lines[].imgUrl",
                "lines[].imgUrlBig",
                "lines[].thumbnailUrls[]",
                "items[].thumbnailUrl",
                "items[].originUrl",
                "items[].photos[]",
                "insights.goods.rows[].photos[]",
                "insights.categories[].photos[]"});
        ArrayList photoFields = new ArrayList<>(xa.m_2.X(photoPaths, 10));

        // Parsed with the same PathParser.parse(path, true) call as the static image fields above.
        for (String path : (Iterable<String>) photoPaths) {
            photoFields.add(PathParser.parse(path, true));
        }

        Map photoImages = Collections.singletonMap("customerOrderDetail", photoFields);
        slhPhotoBackend = new BackendDescriptor(slhBackend.className, slhBackend.routes, slhBackend.extra, slhBackend.name, photoImages);
    }

    /**
     * A new session has no scope, version 0 and closed set to false, so the first openSession
     * needs a scopeVersion of at least 1.
     */
    public CustomerLookup(ActionLambda gateway) {
        this.gateway = gateway;
        lock = new Object();
    }

    /**
     * Passes the result's customerId and expectedCustomerId to kb.i_2.a and returns when it yields
     * true. Otherwise it reports LOOKUP_RESULTS_CHANGED through LookupErrors. getString throws
     * JSONException if the result has no customerId.
     */
    public static void checkCustomerChanged(String expectedCustomerId, JSONObject result) throws JSONException {
        if (kb.i_2.a(result.getString("customerId"), expectedCustomerId)) {
            return;
        }
        LookupErrors.report("LOOKUP_RESULTS_CHANGED");
    }

    /**
     * The catch at the end sends every throwable, checked or not, through sneakyThrow, so callers
     * receive the original AccountException or JSONException object.
     */
    @Override
    public final LookupResult openSession(String routeName, JSONObject request, long scopeVersion, MediaHub mediaHub) {
        try {
            synchronized (this.lock) {
                // Rejects a closed session or a version that is not newer than the stored one. For
                // example, with 3 stored, a request with 3 fails and a request with 4 goes on.
                if (this.closed || scopeVersion <= this.scopeVersion) {
                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                }

                if (this.customers == null) {
                    this.gateway.invoke();
                    throw null;
                }
            }

            // A customerId or resultToken that is missing or not a string becomes an empty string,
            // so later checks never see null.
            Object customerIdValue = request.opt("customerId");
            String customerId;
            if (customerIdValue instanceof String) {
                customerId = (String) customerIdValue;
            } else {
                customerId = null;
            }

            if (customerId == null) {
                customerId = "";
            }

            Object resultTokenValue = request.opt("resultToken");
            String resultToken;
            if (resultTokenValue instanceof String) {
                resultToken = (String) resultTokenValue;
            } else {
                resultToken = null;
            }

            if (resultToken == null) {
                resultToken = "";
            }

            // A new search resets the scope; every other route must match the current one.
            checkScope:
            {
                // A route other than customerSearch passes only when a scope exists, kb.i_2.a
                // accepts the request's scopeToken against that scope's token, and resultToken is
                // non-empty. Every other case falls through to LOOKUP_SCOPE_CHANGED.
                if (!routeName.equals("customerSearch")) {
                    if (this.scope != null) {
                        Object scopeToken = request.opt("scopeToken");
                        Scope current = this.scope;
                        if (kb.i_2.a(scopeToken, current != null ? current.token : null) && resultToken.length() != 0) {
                            // For paging and selecting, the request must also carry the same
                            // result token that was stored last; a mismatch fails with
                            // LOOKUP_SCOPE_CHANGED.
                            if (routeName.equals("customerMore") ? true : routeName.equals("customerSelect")) {
                                if (!resultToken.equals(this.lastResultToken)) {
                                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                                }
                                break checkScope;
                            }

                            if (!customerId.equals(null)) {
                                throw new AccountException("LOOKUP_RESULTS_CHANGED");
                            }

                            break checkScope;
                        }
                    }

                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                }

                // Only customerSearch reaches this point, and it drops the previous scope and
                // result token before starting over.
                this.scope = null;
                this.lastResultToken = null;
            }

            switch (routeName) {
                case "customerInsightDebts":
                    throw null;
                case "customerInsightSaveTags": {
                    // Saving tags requires a tags array. optJSONArray gives null when tags is
                    // missing or is not an array, and that case fails with LOOKUP_REQUEST_INVALID.
                    JSONArray tags = request.optJSONArray("tags");
                    if (tags == null) {
                        throw new AccountException("LOOKUP_REQUEST_INVALID");
                    }

                    new JSONObject().put("tagNames", tags).put("requestId", UUID.randomUUID().toString()).toString();
                    throw null;
                }
                case "customerInsightAnalysis":
                    throw null;
                case "customerInsightTags":
                    throw null;
                case "customerMore":
                case "customerSearch": {
                    if (!routeName.equals("customerSearch")) {
                        ((Object) null).getClass();
                        throw null;
                    }

                    // A search needs a string keyword. A keyword of any other type counts as
                    // absent and fails with LOOKUP_REQUEST_INVALID.
                    Object keyword = request.opt("keyword");
                    if ((keyword instanceof String ? (String) keyword : null) == null) {
                        throw new AccountException("LOOKUP_REQUEST_INVALID");
                    }

                    throw null;
                }
                case "customerOrdersMore":
                case "customerOrders":
                    if (!routeName.equals("customerOrders")) {
                        ((Object) null).getClass();
                        throw null;
                    }

                    throw null;
                case "customerInsightDebtDetail": {
                    // Debt detail needs a string styleId, which is then passed to
                    // LookupRequestParser.validateNumericId.
                    Object styleIdValue = request.opt("styleId");
                    String styleId;
                    if (styleIdValue instanceof String) {
                        styleId = (String) styleIdValue;
                    } else {
                        styleId = null;
                    }

                    if (styleId == null) {
                        throw new AccountException("LOOKUP_REQUEST_INVALID");
                    }

                    LookupRequestParser.validateNumericId(styleId);
                    throw null;
                }
                // customerInsightOrderDetail always ends here with LOOKUP_REQUEST_INVALID.
                case "customerInsightOrderDetail":
                    throw new AccountException("LOOKUP_REQUEST_INVALID");
                case "customerSelect":
                    // Checks the customerId read above, which is an empty string when the request
                    // had none.
                    LookupRequestParser.validateNumericId(customerId);
                    throw null;
                // Any route name not listed in this switch fails with LOOKUP_REQUEST_INVALID.
                default:
                    throw new AccountException("LOOKUP_REQUEST_INVALID");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Math.max stops the version from moving backwards, so cancel(2) after cancel(5) leaves 5
     * stored.
     */
    @Override
    public final void cancel(long scopeVersion) {
        synchronized (this.lock) {
            this.scopeVersion = Math.max(this.scopeVersion, scopeVersion);
            if (this.customers != null) {
                throw null;
            }
        }
    }

    /**
     * closed is set before anything else, so every later openSession fails its first check with
     * LOOKUP_SCOPE_CHANGED.
     */
    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            if (this.customers != null) {
                throw null;
            }

            this.customers = null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
