/* Stand-in for the shop back ends (workphone, SLH, SSPD) that the commerce panels query: a local HTTP server answering their routes from shipped data files. */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the back-end stand-in (see BackendServer): answers each route from the data. Lists are
 * paged; a list answer gets a new snapshot id that remembers its query, so a "more" request that
 * names the snapshot gets the next page, and a detail request must name a snapshot that is known.
 */
final class Routes {
    /** A refusal with one of the lookup status codes. */
    static final class Failure extends RuntimeException {
        Failure(String code) {
            super(code, null, false, false);
        }
    }

    private static final Pattern ID = Pattern.compile("0|[1-9][0-9]{0,18}");
    private static final Pattern DATE = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
    private static final int PAGE_SIZE = 10;
    /** The product panel reads pages of fifteen (hasMore == 15 × page < total). */
    private static final int PRODUCT_PAGE_SIZE = 15;
    /** The documents panel takes at most five documents a page; the keyboard's customer search reads a customer's sales and orders so too (hasMore == 5 × page < total). */
    private static final int DOCUMENT_PAGE_SIZE = 5;
    /** The keyboard's customer search reads pages of fifteen customers (hasMore == 15 × page < total). */
    private static final int CUSTOMER_PAGE_SIZE = 15;
    /** The account fields every answer carries, taken from the request's session. */
    private static final String[] SCOPE_FIELDS = {"providerType", "subject", "enterpriseSn", "accountSetId"};

    /** The query behind a list answer, kept under its snapshot id. */
    private static final class Query {
        final String kind;
        final String keyword;
        final int page;

        Query(String kind, String keyword, int page) {
            this.kind = kind;
            this.keyword = keyword;
            this.page = page;
        }
    }

    private final BackendData data;
    private final AtomicLong snapshots = new AtomicLong(1000L);
    private final Map<Long, Query> queries = new ConcurrentHashMap<>();

    Routes(BackendData data) {
        this.data = data;
    }

    /**
     * Answers one request. The session (X-Session-Id) names the account the request runs for;
     * headers that name the account too must name the same one. Every OK answer carries that
     * account's scope at the top of its data (providerType, subject, enterpriseSn, accountSetId),
     * as the panels' result layers check it.
     */
    JSONObject dispatch(String path, JSONObject body, Map<String, String> headers) {
        try {
            boolean authorize = path.endsWith("/sspd/native/authorize");
            JSONObject account = account(headers, authorize);
            if (authorize) {
                return authorize(body, account);
            }
            JSONObject envelope = route(path, body, account.getString("shopId"));
            JSONObject data = envelope.optJSONObject("data");
            for (int i = 0; data != null && i < SCOPE_FIELDS.length; i++) {
                data.put(SCOPE_FIELDS[i], account.getString(SCOPE_FIELDS[i]));
            }
            return envelope;
        } catch (JSONException e) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    /** The session's account; a header naming another enterprise, account set, subject, shop or client is refused. */
    private JSONObject account(Map<String, String> headers, boolean authorize) {
        String sessionId = headers.get("X-Session-Id");
        JSONObject account = sessionId == null ? null : data.sessions.get(sessionId);
        // A hand-off session serves the authorize route only, and a keyboard session everything else.
        if (account == null || account.optBoolean("handoff") != authorize) {
            throw new Failure("LOOKUP_SESSION_INVALID");
        }
        same(headers.get("X-Enterprise-Sn"), account.optString("enterpriseSn", null), authorize ? "LOOKUP_RESULTS_CHANGED" : "LOOKUP_ACCESS_DENIED");
        same(headers.get("X-Account-Set-Id"), account.optString("accountSetId", null), "LOOKUP_ACCESS_DENIED");
        same(headers.get("X-Subject"), account.optString("subject", null), "LOOKUP_ACCESS_DENIED");
        same(headers.get("X-Shop-Id"), account.optString("shopId", null), "LOOKUP_ACCESS_DENIED");
        same(headers.get("X-Client-Id"), account.optString("clientId", null), "LOOKUP_ACCESS_DENIED");
        return account;
    }

    private static void same(String named, String own, String code) {
        if (named != null && !named.isEmpty() && !named.equals(own)) {
            throw new Failure(code);
        }
    }

    /**
     * SSPD authorize: the hand-off's person (guid) and, when named, account set and shop must be
     * the hand-off session's; the answer is a new keyboard session for that account.
     */
    private JSONObject authorize(JSONObject body, JSONObject account) throws JSONException {
        if (!("customer:" + body.optString("guid")).equals(account.getString("subject"))) {
            throw new Failure("LOOKUP_ACCESS_DENIED");
        }
        same(body.optString("accountSetId", null), account.getString("accountSetId"), "LOOKUP_ACCESS_DENIED");
        same(body.optString("shopId", null), account.getString("shopId"), "LOOKUP_ACCESS_DENIED");
        String sessionId = "keyboard-" + java.util.UUID.randomUUID();
        JSONObject keyboard = new JSONObject(account.toString()).put("sessionId", sessionId);
        keyboard.remove("handoff");
        data.sessions.put(sessionId, keyboard);
        return ok(0L, new JSONObject().put("accountSetId", account.getString("accountSetId"))
                .put("shopId", account.getString("shopId")).put("sessionId", sessionId));
    }

    private JSONObject route(String path, JSONObject body, String shop) throws JSONException {
        int at;
        if ((at = path.indexOf("/api/workphone/keyboard/slh/customers/")) >= 0) {
            return slhCustomers(path.substring(at + "/api/workphone/keyboard/slh/customers/".length()), body);
        }
        if ((at = path.indexOf("/api/workphone/keyboard/")) >= 0) {
            String rest = path.substring(at + "/api/workphone/keyboard/".length());
            int slash = rest.indexOf('/');
            if (slash > 0 && (rest.startsWith("slh/") || rest.startsWith("workphone/"))) {
                return products(rest.substring(slash + 1), body, shop, rest.startsWith("workphone/"));
            }
        }
        if ((at = path.indexOf("/sspd/native/")) >= 0) {
            return sspd(path.substring(at + "/sspd/native/".length()), body, shop);
        }
        if ((at = path.indexOf("/api/workphone/")) >= 0) {
            return workphone(path.substring(at + "/api/workphone/".length()), body);
        }
        throw new Failure("LOOKUP_REQUEST_INVALID");
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JSONObject ok(long snapshot, JSONObject data) throws JSONException {
        return new JSONObject().put("status", "OK").put("snapshot", snapshot).put("data", data);
    }

    private static String id(JSONObject body, String... keys) {
        for (String key : keys) {
            Object value = body.opt(key);
            if (value instanceof String || value instanceof Number) {
                String text = String.valueOf(value);
                if (!ID.matcher(text).matches()) {
                    throw new Failure("LOOKUP_REQUEST_INVALID");
                }
                return text;
            }
        }
        throw new Failure("LOOKUP_REQUEST_INVALID");
    }

    private static String keyword(JSONObject body, int limit) {
        Object value = body.opt("keyword");
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        if (!(value instanceof String) || ((String) value).codePointCount(0, ((String) value).length()) > limit) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
        return ((String) value).trim();
    }

    private static int page(JSONObject body) {
        int page = body.optInt("page", body.optInt("pageNo", 1));
        if (page < 1 || page > 1000000) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
        return page;
    }

    private static LocalDate date(JSONObject body, String key) {
        Object value = body.opt(key);
        if (value == null || value == JSONObject.NULL || "".equals(value)) {
            return null;
        }
        if (!(value instanceof String) || !DATE.matcher((String) value).matches()) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
        try {
            return LocalDate.parse((String) value);
        } catch (DateTimeParseException e) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static BigDecimal money(Object value) {
        return value == null || value == JSONObject.NULL ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject page(List<JSONObject> all, int page, int size) throws JSONException {
        JSONArray items = new JSONArray();
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        for (JSONObject item : all.subList(from, to)) {
            items.put(item);
        }
        return new JSONObject().put("pageNo", page).put("page", page).put("total", all.size()).put("hasMore", to < all.size())
                .put("items", items);
    }

    private long remember(String kind, String keyword, int page) {
        long snapshot = snapshots.incrementAndGet();
        queries.put(snapshot, new Query(kind, keyword, page));
        return snapshot;
    }

    private Query known(JSONObject body) {
        Query query = queries.get(body.optLong("snapshot", -1L));
        if (query == null) {
            throw new Failure("LOOKUP_SCOPE_CHANGED");
        }
        return query;
    }

    private JSONObject customer(String customerId) throws JSONException {
        JSONObject customer = data.find(data.customers, "customerId", customerId);
        if (customer == null) {
            throw new Failure("LOOKUP_RESULTS_CHANGED");
        }
        return customer;
    }

    private JSONObject product(String styleId) throws JSONException {
        JSONObject product = data.find(data.products, "styleId", styleId);
        if (product == null) {
            throw new Failure("LOOKUP_RESULTS_CHANGED");
        }
        return product;
    }

    /** The shop's WeChat mini-program that its cards open (user name, fallback web page, type, receipt page). */
    private JSONObject miniProgram(String shopId) throws JSONException {
        JSONObject shop = data.find(data.shops, "id", shopId);
        if (shop == null) {
            throw new Failure("LOOKUP_RESULTS_CHANGED");
        }
        return new JSONObject(shop.getJSONObject("miniProgram").toString());
    }

    private String shopName(String shopId) throws JSONException {
        JSONObject shop = data.find(data.shops, "id", shopId);
        return shop == null ? null : shop.getString("name");
    }

    /** Documents of a customer, of the given kind, inside [from, to] and the shop when given. */
    private List<JSONObject> documents(String customerId, String kind, LocalDate from, LocalDate to, String shop) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < data.documents.length(); i++) {
            JSONObject document = data.documents.getJSONObject(i);
            LocalDate date = LocalDate.parse(document.getString("saleDate"));
            if ((customerId == null || customerId.equals(document.getString("customerId")))
                    && (kind == null || kind.equals(document.getString("kind")))
                    && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))
                    && (shop == null || shop.equals(document.getString("shopId")))) {
                result.add(document);
            }
        }
        result.sort(Comparator.comparing((JSONObject d) -> d.optString("saleDate")).reversed());
        return result;
    }

    private static BigDecimal total(JSONObject document) throws JSONException {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray lines = document.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            sum = sum.add(money(line.get("price")).multiply(BigDecimal.valueOf(line.getInt("quantity"))));
        }
        return sum;
    }

    private static BigDecimal paid(JSONObject document) throws JSONException {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray payments = document.getJSONArray("payments");
        for (int i = 0; i < payments.length(); i++) {
            sum = sum.add(money(payments.getJSONObject(i).get("amount")));
        }
        return sum;
    }

    private static int quantity(JSONObject document) throws JSONException {
        int sum = 0;
        JSONArray lines = document.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            sum += lines.getJSONObject(i).getInt("quantity");
        }
        return sum;
    }

    private BigDecimal balance(String customerId) throws JSONException {
        BigDecimal balance = BigDecimal.ZERO;
        for (JSONObject document : documents(customerId, "sale", null, null, null)) {
            balance = balance.add(total(document)).subtract(paid(document));
        }
        return balance;
    }

    private JSONObject customerSummary(JSONObject customer) throws JSONException {
        String customerId = customer.getString("customerId");
        List<JSONObject> sales = documents(customerId, "sale", null, null, null);
        // What the customer owes on her bills is a debt: a balance below zero.
        JSONObject summary = new JSONObject().put("customerId", customerId).put("name", customer.getString("name"))
                .put("mobile", customer.getString("mobile")).put("address", customer.optString("address"))
                .put("shopId", customer.getString("shopId")).put("shopName", shopName(customer.getString("shopId")))
                .put("customerType", customer.optString("customerType")).put("createdDate", customer.optString("createdDate"))
                .put("lastBalance", text(balance(customerId).negate()));
        if (!sales.isEmpty()) {
            LocalDate last = LocalDate.parse(sales.get(0).getString("saleDate"));
            summary.put("lastBuyDays", ChronoUnit.DAYS.between(last, LocalDate.now()));
        }
        // The last day she paid: the newest document (a sale, or an order with its deposit) that carries a payment.
        for (JSONObject document : documents(customerId, null, null, null, null)) {
            if (document.getJSONArray("payments").length() > 0) {
                summary.put("lastPaidDate", document.getString("saleDate"));
                break;
            }
        }
        return summary;
    }

    private List<JSONObject> matchingCustomers(String keyword) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < data.customers.length(); i++) {
            JSONObject customer = data.customers.getJSONObject(i);
            if (keyword.isEmpty() || contains(customer.getString("name"), keyword) || contains(customer.getString("mobile"), keyword)
                    || contains(customer.getString("customerId"), keyword)) {
                result.add(customerSummary(customer));
            }
        }
        return result;
    }

    private JSONObject documentRow(JSONObject document) throws JSONException {
        BigDecimal total = total(document);
        BigDecimal paid = paid(document);
        JSONArray methods = new JSONArray();
        JSONArray payments = document.getJSONArray("payments");
        for (int i = 0; i < payments.length(); i++) {
            methods.put(payments.getJSONObject(i).getString("method"));
        }
        return new JSONObject().put("saleId", document.getString("saleId")).put("orderId", document.getString("saleId"))
                .put("billNo", document.getString("billNo")).put("saleDate", document.getString("saleDate"))
                .put("orderDate", document.getString("saleDate")).put("customerId", document.getString("customerId"))
                .put("amount", text(total)).put("quantity", quantity(document)).put("paid", text(paid))
                .put("balance", text(total.subtract(paid))).put("outstanding", text(total.subtract(paid))).put("methods", methods)
                // The list row's header, as the sales and orders tabs read it: what is left to pay is a balance below zero.
                .put("header", new JSONObject().put("balance", text(paid.subtract(total))).put("paidAmount", text(paid)).put("totalAmount", text(total)))
                .put("card", new JSONObject().put("shop", shopName(document.getString("shopId"))).put("staff", document.optString("staff"))
                        .put("operatedAt", document.getString("saleDate")).put("remark", document.optString("remark"))
                        .put("printed", document.optBoolean("printed")).put("payments", payments));
    }

    private JSONObject documentDetail(JSONObject document, boolean order) throws JSONException {
        JSONArray lines = new JSONArray();
        JSONArray source = document.getJSONArray("lines");
        for (int i = 0; i < source.length(); i++) {
            JSONObject line = source.getJSONObject(i);
            JSONObject product = product(line.getString("styleId"));
            BigDecimal price = money(line.get("price"));
            BigDecimal amount = price.multiply(BigDecimal.valueOf(line.getInt("quantity")));
            lines.put(new JSONObject().put("styleId", product.getString("styleId")).put("code", product.getString("styleCode"))
                    .put("flat", new JSONObject().put("num", String.valueOf(line.getInt("quantity"))).put("totalSmall", text(amount)))
                    .put("name", product.getString("styleName")).put("color", line.getString("color")).put("size", line.getString("size"))
                    .put("quantity", line.getInt("quantity")).put("price", text(price))
                    .put("amount", text(price.multiply(BigDecimal.valueOf(line.getInt("quantity")))))
                    .put("delivered", line.optInt("delivered", line.getInt("quantity")))
                    .put("thumbnailUrls", new JSONArray().put(image(product, line.getString("color"))))
                    .put("displayMode", "flat"));
        }
        JSONObject logistics = document.optJSONObject("logistics");
        JSONObject detail = documentRow(document);
        // An order's header (sale_order) is "header" (customerName, paidAmount); a sale's (sale, also for the order of a
        // payment) is "orderHeader" (compName, paid).
        String name = customer(document.getString("customerId")).getString("name");
        return detail.put(order ? "header" : "orderHeader", new JSONObject().put("shopName", shopName(document.getString("shopId")))
                        .put(order ? "customerName" : "compName", name).put(order ? "paidAmount" : "paid", detail.get("paid"))
                        .put("balance", detail.get("balance")).put("payments", document.getJSONArray("payments"))
                        .put("staff", document.optString("staff")).put("remark", document.optString("remark"))
                        .put("status", total(document).compareTo(paid(document)) > 0 ? "未结清" : "已结清")
                        .put("logistics", logistics == null ? new JSONArray() : new JSONArray().put(logistics.getString("number"))))
                .put("payments", document.getJSONArray("payments")).put("lines", lines).put("ticketPreviewAvailable", true);
    }

    private JSONObject ownDocument(JSONObject body) throws JSONException {
        String documentId = id(body, "document", "sale", "order", "saleId", "orderId", "id");
        JSONObject document = data.find(data.documents, "saleId", documentId);
        if (document == null) {
            throw new Failure("LOOKUP_RESULTS_CHANGED");
        }
        if (body.has("customer") && !id(body, "customer").equals(document.getString("customerId"))) {
            throw new Failure("LOOKUP_ACCESS_DENIED");
        }
        return document;
    }

    /** The host of the image links; BackendServer puts the host each request came to in its place. */
    static final String IMAGE_HOST = "images.backend.invalid";

    private static String image(JSONObject product, String color) throws JSONException {
        return "https://" + IMAGE_HOST + "/images/" + product.getString("styleCode") + "/" + color;
    }

    // ---- SLH customers (api/workphone/keyboard/slh/customers/<op>) ---------------------------

    private JSONObject slhCustomers(String op, JSONObject body) throws JSONException {
        switch (op) {
            case "search": {
                String keyword = keyword(body, 512);
                return ok(remember("customers", keyword, page(body)), page(matchingCustomers(keyword), page(body), CUSTOMER_PAGE_SIZE));
            }
            case "visible": {
                JSONObject summary = customerSummary(customer(id(body, "customer")));
                List<JSONObject> one = new ArrayList<>();
                one.add(summary);
                return ok(0L, page(one, 1, PAGE_SIZE));
            }
            case "profile": {
                JSONObject customer = customer(id(body, "customer"));
                JSONObject profile = customerSummary(customer).put("tags", customer.optJSONArray("tags"))
                        .put("birthday", customer.opt("birthday"));
                if (body.optBoolean("balance")) {
                    profile.put("balance", text(balance(customer.getString("customerId"))));
                }
                return ok(0L, profile);
            }
            case "insight_shops":
            case "shops":
                return ok(0L, shops(body));
            case "stats":
                return ok(0L, salesData(body));
            case "insight_summary":
                return ok(0L, stats(body));
            case "insight_trend":
                return ok(0L, trend(body));
            case "insight_goods":
                return ok(0L, goods(body));
            case "sale_search": {
                // The documents panel: the shop's sales, or one customer's; the keyword matches the
                // bill number or the customer's name; sorted by date (oldest first when asked),
                // bill number (batch) or quantity.
                String customerId = body.has("customer") ? id(body, "customer") : null;
                String keyword = keyword(body, 128);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject document : documents(customerId, "sale", date(body, "from"), date(body, "to"), null)) {
                    String name = customer(document.getString("customerId")).getString("name");
                    if (contains(document.getString("billNo"), keyword) || contains(name, keyword)) {
                        rows.add(documentRow(document).put("customerName", name));
                    }
                }
                String sort = body.optString("sort", "default");
                Comparator<JSONObject> order = Comparator.comparing(row -> row.optString(sort.equals("batch") ? "billNo" : "saleDate"));
                if (sort.equals("quantity")) {
                    order = Comparator.comparingInt(row -> row.optInt("quantity"));
                }
                rows.sort(body.optBoolean("oldest_first") ? order : order.reversed());
                return ok(0L, page(rows, page(body), DOCUMENT_PAGE_SIZE));
            }
            case "sales":
            case "reconciliation": {
                String customerId = id(body, "customer");
                // A statement is kept per shop: the one asked for, else the customer's own.
                String shop = body.has("shop") ? id(body, "shop") : customer(customerId).getString("shopId");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject document : documents(customerId, "sale", date(body, "from"), date(body, "to"), shop)) {
                    JSONObject row = documentRow(document);
                    if (!body.optBoolean("unpaid_only") || money(row.get("balance")).signum() > 0) {
                        // A statement line: the bill under its own key, of kind 1 (a sale), with its total, time and shop.
                        rows.add(row.put("key", "sale:" + document.getString("saleId")).put("kind", "1").put("total", row.get("amount"))
                                .put("operatedAt", document.getString("saleDate")).put("shop", shopName(document.getString("shopId"))));
                    }
                }
                JSONObject result = page(rows, page(body), op.equals("sales") ? DOCUMENT_PAGE_SIZE : PAGE_SIZE).put("customerId", customerId).put("shopId", shop)
                        .put("from", body.opt("from")).put("to", body.opt("to"));
                return ok(0L, op.equals("sales") ? result : result.put("summary", statement(customerId, body, shop)));
            }
            case "sale_orders": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject document : documents(id(body, "customer"), "order", date(body, "from"), date(body, "to"), null)) {
                    JSONObject row = documentRow(document);
                    int delivered = 0;
                    JSONArray lines = document.getJSONArray("lines");
                    for (int i = 0; i < lines.length(); i++) {
                        delivered += lines.getJSONObject(i).optInt("delivered");
                    }
                    row.getJSONObject("header").put("delivered", delivered).put("outstanding", quantity(document) - delivered);
                    rows.add(row);
                }
                return ok(0L, page(rows, page(body), DOCUMENT_PAGE_SIZE));
            }
            case "payments": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject document : documents(id(body, "customer"), null, date(body, "from"), date(body, "to"), null)) {
                    JSONArray payments = document.getJSONArray("payments");
                    for (int i = 0; i < payments.length(); i++) {
                        JSONObject payment = payments.getJSONObject(i);
                        rows.add(new JSONObject().put("kind", "sale").put("id", document.getString("saleId"))
                                .put("saleId", document.getString("saleId")).put("billNo", document.getString("billNo"))
                                .put("saleDate", document.getString("saleDate")).put("date", document.getString("saleDate"))
                                .put("staff", document.optString("staff")).put("amount", text(money(payment.get("amount"))))
                                .put("methods", new JSONArray().put(new JSONObject().put("method", payment.getString("method"))
                                        .put("amount", text(money(payment.get("amount"))))))
                                .put("received", text(money(payment.get("amount")))));
                    }
                }
                return ok(0L, page(rows, page(body), PAGE_SIZE).put("customerId", id(body, "customer")));
            }
            case "sale_flow": {
                List<JSONObject> documents = documents(id(body, "customer"), "sale", date(body, "from"), date(body, "to"), null);
                List<JSONObject> rows = new ArrayList<>();
                BigDecimal running = BigDecimal.ZERO;
                for (int i = documents.size() - 1; i >= 0; i--) {
                    JSONObject row = documentRow(documents.get(i));
                    running = running.add(money(row.get("balance")));
                    rows.add(0, row.put("runningBalance", text(running)));
                }
                return ok(0L, page(rows, page(body), PAGE_SIZE));
            }
            case "backorder_styles":
            case "reconciliation_products": {
                boolean backorders = op.equals("backorder_styles");
                String shop = body.has("shop") ? id(body, "shop") : backorders ? null : customer(id(body, "customer")).getString("shopId");
                Map<String, int[]> quantities = new LinkedHashMap<>();
                Map<String, BigDecimal> amounts = new LinkedHashMap<>();
                for (JSONObject document : documents(id(body, "customer"), backorders ? "order" : "sale", date(body, "from"),
                        date(body, "to"), shop)) {
                    JSONArray lines = document.getJSONArray("lines");
                    for (int i = 0; i < lines.length(); i++) {
                        JSONObject line = lines.getJSONObject(i);
                        int quantity = backorders ? line.getInt("quantity") - line.optInt("delivered") : line.getInt("quantity");
                        if (quantity == 0) {
                            continue;
                        }
                        String styleId = line.getString("styleId");
                        int[] counts = quantities.computeIfAbsent(styleId, k -> new int[3]);
                        counts[0] += quantity;
                        counts[1] += line.getInt("quantity");
                        counts[2] += line.optInt("delivered");
                        amounts.merge(styleId, money(line.get("price")).multiply(BigDecimal.valueOf(quantity)), BigDecimal::add);
                    }
                }
                List<JSONObject> rows = new ArrayList<>();
                for (Map.Entry<String, int[]> entry : quantities.entrySet()) {
                    JSONObject product = product(entry.getKey());
                    rows.add(new JSONObject().put("styleId", entry.getKey()).put("code", product.getString("styleCode"))
                            .put("name", product.getString("styleName")).put("quantity", entry.getValue()[0])
                            .put("amount", text(amounts.get(entry.getKey())))
                            .put(backorders ? "outstandingQuantity" : "saleQuantity", entry.getValue()[0])
                            .put("ordered", entry.getValue()[1]).put("delivered", entry.getValue()[2]).put("outstanding", entry.getValue()[0])
                            .put("totals", new JSONObject().put(backorders ? "outstandingQuantity" : "saleQuantity", entry.getValue()[0])
                                    .put(backorders ? "outstandingAmount" : "saleAmount", text(amounts.get(entry.getKey()))))
                            .put("thumbnailUrl", image(product, product.getJSONArray("colors").getString(0))));
                }
                int size = body.optInt("page_size", backorders ? 10 : 1000);
                return ok(0L, page(rows, body.has("page") ? page(body) : 1, Math.max(1, Math.min(size, 1000))).put("customerId", id(body, "customer"))
                        .put("shopId", shop).put("from", body.opt("from")).put("to", body.opt("to")));
            }
            case "backorder_specifications":
            case "reconciliation_product_detail":
                return ok(0L, specifications(body, op.equals("backorder_specifications")));
            case "sale":
            case "sale_order":
                return ok(0L, documentDetail(ownDocument(body), op.equals("sale_order")));
            case "sale_logistics": {
                JSONObject document = ownDocument(body);
                JSONObject logistics = document.optJSONObject("logistics");
                return ok(0L, new JSONObject().put("customerId", document.getString("customerId")).put("documentId", document.getString("saleId"))
                        .put("shipment", logistics == null ? JSONObject.NULL : logistics));
            }
            case "ticket_preview": {
                JSONObject document = ownDocument(body);
                return ok(0L, new JSONObject().put("customerId", document.getString("customerId")).put("documentId", document.getString("saleId"))
                        .put("kind", body.optString("kind", "sale")).put("html", receiptHtml(document)));
            }
            case "reconciliation_share": {
                String customerId = id(body, "customer");
                JSONObject customer = customer(customerId);
                String shop = body.has("shop") ? id(body, "shop") : null;
                BigDecimal outstanding = BigDecimal.ZERO;
                for (JSONObject document : documents(customerId, "sale", date(body, "from"), date(body, "to"), shop)) {
                    outstanding = outstanding.add(total(document)).subtract(paid(document));
                }
                // The card of the statement: the shop's mini-program, whether it covers one shop only, and its cover.
                String cardShop = shop != null ? shop : customer.getString("shopId");
                JSONObject item = new JSONObject().put("customerId", customerId).put("from", body.opt("from")).put("to", body.opt("to"))
                        .put("shopId", cardShop).put("configuration", miniProgram(cardShop)).put("separateMode", shop != null)
                        .put("coverHtml", "<html><body><h3>" + escape(customer.getString("name")) + " 对账单</h3><p>" + body.optString("from")
                                + " 至 " + body.optString("to") + "</p><p>应收 " + text(outstanding) + "</p></body></html>");
                if (body.has("styleId")) {
                    item.put("styleId", id(body, "styleId"));
                }
                return ok(0L, item);
            }
            case "receipt_share": {
                JSONObject document = ownDocument(body);
                // The card of the receipt: the issuing shop authorizes it and names its mini-program; the receipt is its cover.
                return ok(0L, new JSONObject().put("customerId", document.getString("customerId"))
                        .put("documentId", document.getString("saleId")).put("billNo", document.getString("billNo"))
                        .put("kind", body.optString("kind", "sale")).put("authorizationShopId", document.getString("shopId"))
                        .put("configuration", miniProgram(document.getString("shopId"))).put("coverHtml", receiptHtml(document)));
            }
            default:
                throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    /**
     * A statement's totals at the shop: the range's sales and returns (pieces, amounts), what they come to (due), what was
     * paid on them, and what is owed at the range's end.
     */
    private JSONObject statement(String customerId, JSONObject body, String shop) throws JSONException {
        int[] pieces = new int[2];
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JSONObject document : documents(customerId, "sale", date(body, "from"), date(body, "to"), shop)) {
            JSONArray lines = document.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                int quantity = lines.getJSONObject(i).getInt("quantity");
                BigDecimal value = money(lines.getJSONObject(i).get("price")).multiply(BigDecimal.valueOf(Math.abs(quantity)));
                pieces[quantity < 0 ? 1 : 0] += Math.abs(quantity);
                sums[quantity < 0 ? 1 : 0] = sums[quantity < 0 ? 1 : 0].add(value);
            }
            sums[2] = sums[2].add(paid(document));
        }
        BigDecimal owed = BigDecimal.ZERO;
        for (JSONObject document : documents(customerId, "sale", null, date(body, "to"), shop)) {
            owed = owed.add(total(document)).subtract(paid(document));
        }
        return new JSONObject().put("saleNum", pieces[0]).put("salesSum", text(sums[0])).put("backNum", pieces[1])
                .put("backSum", text(sums[1])).put("dueSum", text(sums[0].subtract(sums[1]))).put("paySum", text(sums[2]))
                .put("otherSum", "0.00").put("adjustSum", "0.00").put("currentBalance", text(owed));
    }

    private JSONObject shops(JSONObject body) throws JSONException {
        JSONArray shops = new JSONArray();
        for (int i = 0; i < data.shops.length(); i++) {
            shops.put(data.shops.getJSONObject(i));
        }
        String current = body.has("customer") ? customer(id(body, "customer")).getString("shopId") : data.shops.getJSONObject(0).getString("id");
        // A session that may pick among the shops has no current one: asked without a shop, its figures cover them all.
        return new JSONObject().put("shops", shops).put("canSelect", shops.length() > 1)
                .put("currentShop", shops.length() > 1 ? null : current);
    }

    private JSONObject stats(JSONObject body) throws JSONException {
        List<JSONObject> sales = documents(id(body, "customer"), "sale", date(body, "from"), date(body, "to"),
                body.has("shop") ? id(body, "shop") : null);
        int quantity = 0;
        int returns = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal returnAmount = BigDecimal.ZERO;
        for (JSONObject document : sales) {
            JSONArray lines = document.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                BigDecimal value = money(line.get("price")).multiply(BigDecimal.valueOf(line.getInt("quantity")));
                if (line.getInt("quantity") < 0) {
                    returns -= line.getInt("quantity");
                    returnAmount = returnAmount.subtract(value);
                } else {
                    quantity += line.getInt("quantity");
                    amount = amount.add(value);
                }
            }
        }
        BigDecimal average = sales.isEmpty() ? BigDecimal.ZERO : amount.divide(BigDecimal.valueOf(sales.size()), 2, java.math.RoundingMode.HALF_UP);
        return new JSONObject().put("quantity", quantity).put("amount", text(amount)).put("frequency", sales.size())
                .put("returnQuantity", returns).put("returnAmount", text(returnAmount)).put("averageAmount", text(average))
                .put("from", body.opt("from")).put("to", body.opt("to"));
    }

    /** The keyboard's customer analysis (op stats): the range's orders, amounts and pieces, the last pickup and the debt. */
    private JSONObject salesData(JSONObject body) throws JSONException {
        JSONObject stats = stats(body);
        List<JSONObject> sales = documents(id(body, "customer"), "sale", date(body, "from"), date(body, "to"), null);
        return new JSONObject().put("totalOrderCount", stats.getInt("frequency")).put("totalAmount", stats.get("amount"))
                .put("avgAmount", stats.get("averageAmount")).put("pickupQuantity", stats.get("quantity"))
                .put("returnQuantity", stats.get("returnQuantity")).put("returnAmount", stats.get("returnAmount"))
                .put("lastOrderDate", sales.isEmpty() ? null : sales.get(0).getString("saleDate"))
                .put("debt", text(balance(id(body, "customer"))));
    }

    private JSONObject trend(JSONObject body) throws JSONException {
        // Each month's amount, or its number of sales for the metric frequency, at the shop asked for.
        boolean frequency = body.optString("metric").equals("frequency");
        Map<String, BigDecimal> months = new java.util.TreeMap<>();
        for (JSONObject document : documents(id(body, "customer"), "sale", date(body, "from"), date(body, "to"),
                body.has("shop") ? id(body, "shop") : null)) {
            months.merge(document.getString("saleDate").substring(0, 7), frequency ? BigDecimal.ONE : total(document), BigDecimal::add);
        }
        JSONArray trend = new JSONArray();
        for (Map.Entry<String, BigDecimal> month : months.entrySet()) {
            trend.put(new JSONObject().put("month", month.getKey()).put("value", text(month.getValue())));
        }
        return new JSONObject().put("items", trend);
    }

    private JSONObject goods(JSONObject body) throws JSONException {
        String dimension = body.optString("dimension", "style");
        if (!dimension.equals("style") && !dimension.equals("class") && !dimension.equals("color")) {
            throw new Failure("LOOKUP_REQUEST_INVALID");
        }
        String metric = body.optString("metric", "money");
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        // The sales that bought each row's goods: a sale of two lines of one row counts once.
        Map<String, Set<String>> sales = new java.util.HashMap<>();
        for (JSONObject document : documents(id(body, "customer"), "sale", date(body, "from"), date(body, "to"),
                body.has("shop") ? id(body, "shop") : null)) {
            JSONArray lines = document.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONObject product = product(line.getString("styleId"));
                String key = dimension.equals("style") ? product.getString("styleId")
                        : dimension.equals("class") ? product.getString("category") : line.getString("color");
                JSONObject row = rows.get(key);
                if (row == null) {
                    row = new JSONObject().put("name", dimension.equals("style") ? product.getString("styleName") : key)
                            .put("code", dimension.equals("style") ? product.getString("styleCode") : key)
                            .put("quantity", 0).put("amount", "0.00").put("frequency", 0).put("returnQuantity", 0)
                            .put("returnAmount", "0.00").put("lastDate", document.getString("saleDate"));
                    rows.put(key, row);
                }
                int quantity = line.getInt("quantity");
                BigDecimal value = money(line.get("price")).multiply(BigDecimal.valueOf(quantity));
                if (quantity < 0) {
                    row.put("returnQuantity", row.getInt("returnQuantity") - quantity)
                            .put("returnAmount", text(money(row.get("returnAmount")).subtract(value)));
                } else {
                    row.put("quantity", row.getInt("quantity") + quantity).put("amount", text(money(row.get("amount")).add(value)))
                            .put("frequency", row.getInt("frequency") + (sales.computeIfAbsent(key, k -> new java.util.HashSet<>())
                                    .add(document.getString("saleId")) ? 1 : 0));
                }
                if (document.getString("saleDate").compareTo(row.getString("lastDate")) > 0) {
                    row.put("lastDate", document.getString("saleDate"));
                }
            }
        }
        List<JSONObject> sorted = new ArrayList<>(rows.values());
        sorted.sort(Comparator.comparing((JSONObject row) -> metric.equals("frequency")
                ? BigDecimal.valueOf(row.optInt("frequency")) : money(row.opt("amount"))).reversed());
        JSONArray array = new JSONArray();
        for (JSONObject row : sorted) {
            array.put(row);
        }
        JSONObject stats = stats(body);
        return new JSONObject().put("rows", array).put("dimension", dimension).put("metric", metric)
                .put("amount", stats.get("amount")).put("frequency", stats.get("frequency"));
    }

    private JSONObject specifications(JSONObject body, boolean backorders) throws JSONException {
        String customerId = id(body, "customer");
        String styleId = id(body, "styleId", "style");
        Map<String, JSONObject> cells = new LinkedHashMap<>();
        for (JSONObject document : documents(customerId, backorders ? "order" : "sale", date(body, "from"), date(body, "to"),
                body.has("shop") ? id(body, "shop") : null)) {
            JSONArray lines = document.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (!styleId.equals(line.getString("styleId"))) {
                    continue;
                }
                String key = line.getString("color") + "/" + line.getString("size");
                JSONObject totals = cells.computeIfAbsent(key, k -> new JSONObject());
                int quantity = line.getInt("quantity");
                BigDecimal value = money(line.get("price")).multiply(BigDecimal.valueOf(Math.abs(quantity)));
                String kind = backorders ? "outstanding" : quantity < 0 ? "return" : "sale";
                int counted = backorders ? quantity - line.optInt("delivered") : Math.abs(quantity);
                totals.put(kind + "Quantity", totals.optInt(kind + "Quantity") + counted)
                        .put(kind + "Amount", text(money(totals.opt(kind + "Amount")).add(backorders
                                ? money(line.get("price")).multiply(BigDecimal.valueOf(counted)) : value)));
            }
        }
        JSONArray items = new JSONArray();
        JSONObject product = product(styleId);
        for (Map.Entry<String, JSONObject> cell : cells.entrySet()) {
            String[] parts = cell.getKey().split("/", 2);
            JSONObject item = new JSONObject().put("color", parts[0]).put("size", parts[1]).put("totals", cell.getValue());
            if (backorders) {
                // A backorder line's stock: the pieces in stock at the shops (the one asked for, else all), what is left
                // of them once the owed pieces are served, none incoming, and what is owed.
                int inventory = 0;
                int color = indexOf(product.getJSONArray("colors"), parts[0]);
                int size = indexOf(product.getJSONArray("sizes"), parts[1]);
                JSONObject stock = product.getJSONObject("stock");
                for (java.util.Iterator<String> shops = stock.keys(); shops.hasNext() && color >= 0 && size >= 0; ) {
                    String shop = shops.next();
                    if (!body.has("shop") || shop.equals(id(body, "shop"))) {
                        inventory += stock.getJSONArray(shop).getJSONArray(color).getInt(size);
                    }
                }
                int outstanding = cell.getValue().optInt("outstandingQuantity");
                item.put("inventory", inventory).put("available", Math.max(0, inventory - outstanding)).put("incoming", 0)
                        .put("outstanding", outstanding);
            }
            items.put(item);
        }
        return new JSONObject().put("customerId", customerId).put("styleId", styleId).put("from", body.opt("from"))
                .put("to", body.opt("to")).put("shopId", body.opt("shop")).put("items", items);
    }

    private static int indexOf(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return i;
            }
        }
        return -1;
    }

    private String receiptHtml(JSONObject document) throws JSONException {
        StringBuilder html = new StringBuilder("<html><body><h3>").append(escape(shopName(document.getString("shopId"))))
                .append("</h3><p>").append(escape(document.getString("billNo"))).append(" ").append(document.getString("saleDate"))
                .append("</p><table>");
        JSONArray lines = document.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            html.append("<tr><td>").append(escape(product(line.getString("styleId")).getString("styleName"))).append("</td><td>")
                    .append(escape(line.getString("color"))).append("/").append(escape(line.getString("size"))).append("</td><td>")
                    .append(line.getInt("quantity")).append("</td><td>").append(escape(line.getString("price"))).append("</td></tr>");
        }
        return html.append("</table><p>合计 ").append(text(total(document))).append("</p></body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- products (api/workphone/keyboard/<slh|workphone>/<route>) ----------------------------

    /** A product's detail as the panel reads it: its form and the colour × size stock of each shop (the login shop's on hand). */
    private JSONObject productDetail(JSONObject product, String shop) throws JSONException {
        JSONArray colors = product.getJSONArray("colors");
        JSONArray sizes = product.getJSONArray("sizes");
        JSONArray rows = new JSONArray();
        for (int s = 0; s < data.shops.length(); s++) {
            JSONObject shopEntry = data.shops.getJSONObject(s);
            JSONArray grid = product.getJSONObject("stock").optJSONArray(shopEntry.getString("id"));
            for (int c = 0; grid != null && c < colors.length(); c++) {
                for (int z = 0; z < sizes.length(); z++) {
                    rows.put(new JSONObject().put("pointId", shopEntry.getString("id")).put("pointName", shopEntry.getString("name"))
                            .put("color", colors.getString(c)).put("size", sizes.getString(z)).put("colorId", "c" + c).put("sizeId", "s" + z)
                            .put("onHand", String.valueOf(grid.getJSONArray(c).getInt(z))));
                }
            }
        }
        JSONObject form = new JSONObject().put("name", product.getString("styleName")).put("colors", join(colors)).put("sizes", join(sizes));
        String onHand = String.valueOf(productItem(product, shop).getInt("shopInventory"));
        return new JSONObject().put("form", form).put("stock", new JSONObject().put("onHand", onHand).put("rows", rows));
    }

    private static String join(JSONArray values) throws JSONException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            text.append(i == 0 ? "" : "/").append(values.getString(i));
        }
        return text.toString();
    }

    private JSONObject productItem(JSONObject product, String shop) throws JSONException {
        JSONArray colors = product.getJSONArray("colors");
        JSONArray sizes = product.getJSONArray("sizes");
        JSONObject stock = product.getJSONObject("stock");
        JSONArray points = new JSONArray();
        int[][] aggregate = new int[colors.length()][sizes.length()];
        int total = 0;
        for (int s = 0; s < data.shops.length(); s++) {
            JSONObject shopEntry = data.shops.getJSONObject(s);
            JSONArray grid = stock.optJSONArray(shopEntry.getString("id"));
            JSONArray cells = new JSONArray();
            int pointTotal = 0;
            for (int c = 0; grid != null && c < colors.length(); c++) {
                for (int z = 0; z < sizes.length(); z++) {
                    int quantity = grid.getJSONArray(c).getInt(z);
                    aggregate[c][z] += quantity;
                    pointTotal += quantity;
                    cells.put(new JSONObject().put("color", c).put("size", z).put("quantity", quantity));
                }
            }
            total += pointTotal;
            points.put(new JSONObject().put("id", shopEntry.getString("id")).put("type", "shop").put("name", shopEntry.getString("name"))
                    .put("total", pointTotal).put("cells", cells));
        }
        JSONArray aggregateCells = new JSONArray();
        for (int c = 0; c < colors.length(); c++) {
            for (int z = 0; z < sizes.length(); z++) {
                aggregateCells.put(new JSONObject().put("color", c).put("size", z).put("quantity", aggregate[c][z]));
            }
        }
        JSONArray images = new JSONArray();
        for (int c = 0; c < colors.length(); c++) {
            String url = image(product, colors.getString(c));
            images.put(new JSONObject().put("thumbnailUrl", url + "?thumb").put("originUrl", url));
        }
        int shopInventory = 0;
        JSONArray shopGrid = stock.optJSONArray(shop);
        for (int c = 0; shopGrid != null && c < shopGrid.length(); c++) {
            for (int z = 0; z < shopGrid.getJSONArray(c).length(); z++) {
                shopInventory += shopGrid.getJSONArray(c).getInt(z);
            }
        }
        return new JSONObject().put("styleId", product.getString("styleId")).put("styleCode", product.getString("styleCode"))
                .put("styleName", product.getString("styleName")).put("salePrice", product.getString("salePrice"))
                .put("category", product.getString("category")).put("shopInventory", shopInventory).put("totalInventory", total)
                .put("images", images).put("thumbnailUrl", images.getJSONObject(0).getString("thumbnailUrl"))
                .put("originUrl", images.getJSONObject(0).getString("originUrl"))
                .put("inventory", new JSONObject().put("colors", colors).put("sizes", sizes).put("points", points)
                        .put("aggregate", new JSONObject().put("total", total).put("cells", aggregateCells))
                        .put("coverageComplete", true));
    }

    private List<JSONObject> matchingProducts(String keyword, String shop) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < data.products.length(); i++) {
            JSONObject product = data.products.getJSONObject(i);
            if (keyword.isEmpty() || contains(product.getString("styleCode"), keyword) || contains(product.getString("styleName"), keyword)
                    || contains(product.getString("category"), keyword)) {
                result.add(productItem(product, shop));
            }
        }
        return result;
    }

    private String loginShop(String shop) throws JSONException {
        return shop != null ? shop : data.shops.getJSONObject(0).getString("id");
    }

    private JSONObject products(String route, JSONObject body, String shop, boolean workphone) throws JSONException {
        switch (route) {
            case "context":
                return ok(0L, new JSONObject().put("shops", data.shops).put("currentShop", loginShop(shop)));
            case "search": {
                String keyword = keyword(body, 128);
                int page = page(body);
                if (page > 1) {
                    Query previous = known(body);
                    if (!previous.keyword.equals(keyword) || previous.page + 1 != page) {
                        throw new Failure("LOOKUP_RESULTS_CHANGED");
                    }
                }
                JSONObject result = page(matchingProducts(keyword, loginShop(shop)), page, PRODUCT_PAGE_SIZE);
                JSONArray positions = new JSONArray();
                for (int i = 0; i < result.getJSONArray("items").length(); i++) {
                    positions.put((page - 1) * PRODUCT_PAGE_SIZE + i);
                }
                if (!workphone) {
                    JSONArray items = result.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        items.getJSONObject(i).remove("inventory");
                    }
                }
                return ok(remember("products", keyword, page), result.put("mergePositions", positions));
            }
            case "detail": {
                known(body);
                return ok(body.getLong("snapshot"), productDetail(product(id(body, "styleId")), loginShop(shop)));
            }
            case "prepare": {
                known(body);
                JSONObject product = product(id(body, "styleId"));
                String text;
                if (body.optBoolean("images")) {
                    StringBuilder urls = new StringBuilder();
                    JSONArray colors = product.getJSONArray("colors");
                    for (int c = 0; c < colors.length() && c < 9; c++) {
                        urls.append(c == 0 ? "" : "\n").append(image(product, colors.getString(c)));
                    }
                    text = urls.toString();
                } else {
                    text = product.getString("styleName") + " " + product.getString("styleCode") + " ¥" + product.getString("salePrice");
                }
                return ok(body.getLong("snapshot"), new JSONObject().put("text", text));
            }
            case "share": {
                known(body);
                JSONObject product = product(id(body, "styleId"));
                return ok(body.getLong("snapshot"), new JSONObject().put("code", product.getString("styleCode")).put("shop", loginShop(shop)));
            }
            default:
                throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    // ---- SSPD (sspd/native/<kind>) -------------------------------------------------------------

    private JSONObject sspdCustomer(JSONObject customer) throws JSONException {
        // 优惠券: the coupons handed to the customer and not used yet (as the recipients' 剩余 counts them).
        int coupons = 0;
        for (int i = 0; i < data.coupons.length(); i++) {
            JSONArray recipients = data.coupons.getJSONObject(i).getJSONArray("recipients");
            for (int j = 0; j < recipients.length(); j++) {
                JSONObject recipient = recipients.getJSONObject(j);
                coupons += recipient.getString("customerId").equals(customer.getString("customerId")) && !recipient.getBoolean("used") ? 1 : 0;
            }
        }
        JSONObject size = customer.optJSONObject("bodySize");
        JSONObject row = new JSONObject().put("customerId", customer.getString("customerId"))
                .put("name", customer.getString("name")).put("mobile", customer.getString("mobile")).put("address", customer.optString("address"))
                .put("profile", new JSONObject().put("name", customer.getString("name")).put("mobile", customer.getString("mobile"))
                        .put("customerType", customer.optString("customerType")).put("birthday", customer.opt("birthday"))
                        .put("createdDate", customer.optString("createdDate"))
                        // The body sizes the archive shows (bodyHeight in cm, bodyWeight in kg).
                        .put("bodyHeight", size != null ? size.opt("height") : null).put("bodyWeight", size != null ? size.opt("weight") : null)
                        .put("shopName", shopName(customer.getString("shopId")))
                        // The member's stored value and points.
                        .put("balance", customer.getString("balance")).put("score", customer.getInt("score")).put("coupNum", coupons));
        // The days since the customer's last sale, where she has one.
        List<JSONObject> sales = documents(customer.getString("customerId"), "sale", null, null, null);
        if (!sales.isEmpty()) {
            row.getJSONObject("profile").put("unConsumeDays", ChronoUnit.DAYS.between(LocalDate.parse(sales.get(0).getString("saleDate")), LocalDate.now()));
        }
        return row;
    }

    private JSONObject couponItem(JSONObject coupon) throws JSONException {
        JSONArray shops = new JSONArray();
        JSONArray shopIds = coupon.getJSONArray("shops");
        for (int i = 0; i < shopIds.length(); i++) {
            shops.put(shopName(shopIds.getString(i)));
        }
        JSONArray products = new JSONArray();
        JSONArray productIds = coupon.getJSONArray("products");
        for (int i = 0; i < productIds.length(); i++) {
            JSONObject product = product(productIds.getString(i));
            products.put(new JSONObject().put("styleId", product.getString("styleId")).put("styleCode", product.getString("styleCode"))
                    .put("styleName", product.getString("styleName")));
        }
        // 剩余: the handed-out coupons not used yet.
        int remaining = 0;
        JSONArray recipients = coupon.getJSONArray("recipients");
        for (int i = 0; i < recipients.length(); i++) {
            remaining += recipients.getJSONObject(i).getBoolean("used") ? 0 : 1;
        }
        return new JSONObject().put("id", coupon.getString("id")).put("couponId", coupon.getString("id"))
                .put("title", coupon.getString("title")).put("subTitle", coupon.optString("subTitle"))
                .put("sendType", coupon.getInt("sendType")).put("expiresDate", coupon.getString("expiresDate"))
                // The value: execType 5 an amount off (execNum yuan), 1 a discount (execNum 折); groupValueLimit the spend it needs.
                .put("execDto", new JSONObject().put("execType", coupon.getInt("execType")).put("execNum", coupon.getString("execNum")))
                .put("groupValueLimit", coupon.getString("groupValueLimit"))
                .put("shops", shops).put("allShops", shopIds.length() == data.shops.length()).put("shopCount", shopIds.length())
                .put("products", products).put("spuRange", products.length() > 0 ? 3 : 1).put("productCount", products.length())
                .put("inventory", remaining);
    }

    private JSONObject sspd(String kind, JSONObject body, String shop) throws JSONException {
        switch (kind) {
            case "customers":
            case "products":
            case "coupons": {
                String keyword = keyword(body, kind.equals("products") ? 128 : 512);
                return sspdPage(kind, keyword, 1, shop);
            }
            case "customersMore":
            case "productsMore":
            case "couponsMore": {
                Query previous = known(body);
                String list = kind.substring(0, kind.length() - 4);
                if (!previous.kind.equals(list)) {
                    throw new Failure("LOOKUP_SCOPE_CHANGED");
                }
                return sspdPage(list, previous.keyword, previous.page + 1, shop);
            }
            case "resolveCustomer": {
                // A search that opens on one customer (the panel's initial selection): a one-row page of customers.
                List<JSONObject> rows = new ArrayList<>();
                rows.add(sspdCustomer(customer(id(body, "id"))));
                return ok(remember("customers", "", 1), page(rows, 1, PAGE_SIZE));
            }
            case "verifyProduct":
            case "productDetail": {
                // The product of the current result: its text to insert (with image links when asked) or its detail.
                JSONObject request = new JSONObject().put("snapshot", body.opt("snapshot")).put("styleId", id(body, "id"))
                        .put("images", body.optBoolean("images"));
                return products(kind.equals("productDetail") ? "detail" : "prepare", request, shop, false);
            }
            case "customerDetail": {
                known(body);
                JSONObject customer = sspdCustomer(customer(id(body, "id")));
                return ok(body.getLong("snapshot"), new JSONObject().put("customerId", customer.getString("customerId"))
                        .put("customer", customer.put("analysisAllowed", true)));
            }
            case "customerAnalysis": {
                known(body);
                String customerId = id(body, "id");
                customer(customerId);
                JSONObject stats = stats(new JSONObject().put("customer", customerId));
                List<JSONObject> sales = documents(customerId, "sale", null, null, null);
                // The portrait's totals: the amount, the pieces and the number of sales, and the pieces a sale (连带率).
                JSONObject custStat = new JSONObject().put("totalMoney", stats.get("amount")).put("buySum", stats.get("quantity"))
                        .put("buyCount", stats.get("frequency")).put("buySumAvg", text(BigDecimal.valueOf(stats.getInt("quantity"))
                                .divide(BigDecimal.valueOf(Math.max(1, stats.getInt("frequency"))), 2, java.math.RoundingMode.HALF_UP)));
                if (!sales.isEmpty()) {
                    custStat.put("lastDate", sales.get(0).getString("saleDate"));
                }
                // The portrait's preferences: the pieces bought per colour, size and category ({name, count}).
                Map<String, Map<String, Integer>> preferred = new LinkedHashMap<>();
                for (String key : new String[]{"colorPreference", "sizePreference", "classPreference"}) {
                    preferred.put(key, new LinkedHashMap<>());
                }
                for (JSONObject sale : sales) {
                    JSONArray lines = sale.getJSONArray("lines");
                    for (int i = 0; i < lines.length(); i++) {
                        JSONObject line = lines.getJSONObject(i);
                        if (line.getInt("quantity") > 0) {
                            preferred.get("colorPreference").merge(line.getString("color"), line.getInt("quantity"), Integer::sum);
                            preferred.get("sizePreference").merge(line.getString("size"), line.getInt("quantity"), Integer::sum);
                            preferred.get("classPreference").merge(product(line.getString("styleId")).getString("category"), line.getInt("quantity"), Integer::sum);
                        }
                    }
                }
                JSONObject preferences = new JSONObject();
                for (Map.Entry<String, Map<String, Integer>> preference : preferred.entrySet()) {
                    JSONArray items = new JSONArray();
                    for (Map.Entry<String, Integer> item : preference.getValue().entrySet()) {
                        items.put(new JSONObject().put("name", item.getKey()).put("count", item.getValue()));
                    }
                    preferences.put(preference.getKey(), items);
                }
                // The portrait's sales trend: per month the amount and the pieces sold (消费额, 消费件数), counted as custStat
                // counts them ({date, buyMoney, buyNum}).
                Map<String, BigDecimal[]> months = new java.util.TreeMap<>();
                for (JSONObject sale : sales) {
                    JSONArray lines = sale.getJSONArray("lines");
                    for (int i = 0; i < lines.length(); i++) {
                        JSONObject line = lines.getJSONObject(i);
                        if (line.getInt("quantity") > 0) {
                            BigDecimal[] month = months.computeIfAbsent(sale.getString("saleDate").substring(0, 7), m -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                            month[0] = month[0].add(money(line.get("price")).multiply(BigDecimal.valueOf(line.getInt("quantity"))));
                            month[1] = month[1].add(BigDecimal.valueOf(line.getInt("quantity")));
                        }
                    }
                }
                JSONArray salesTrend = new JSONArray();
                for (Map.Entry<String, BigDecimal[]> month : months.entrySet()) {
                    salesTrend.put(new JSONObject().put("date", month.getKey()).put("buyMoney", text(month.getValue()[0])).put("buyNum", month.getValue()[1].intValue()));
                }
                // Averages per sale, per piece and per month of buying.
                BigDecimal money = new BigDecimal(stats.getString("amount"));
                BigDecimal count = BigDecimal.valueOf(Math.max(1, stats.getInt("frequency")));
                BigDecimal pieces = BigDecimal.valueOf(Math.max(1, stats.getInt("quantity")));
                BigDecimal monthCount = BigDecimal.valueOf(Math.max(1, months.size()));
                JSONObject salesIndex = new JSONObject()
                        .put("avgTransValue", text(money.divide(count, 2, java.math.RoundingMode.HALF_UP)))
                        .put("buySumAvg", text(pieces.divide(count, 2, java.math.RoundingMode.HALF_UP)))
                        .put("avgUnitPrice", text(money.divide(pieces, 2, java.math.RoundingMode.HALF_UP)))
                        .put("avgMonthlyBuyCount", text(BigDecimal.valueOf(sales.size()).divide(monthCount, 2, java.math.RoundingMode.HALF_UP)))
                        .put("avgMonthlyBuyMoney", text(money.divide(monthCount, 2, java.math.RoundingMode.HALF_UP)))
                        .put("avgMonthlyBuyNum", text(BigDecimal.valueOf(stats.getInt("quantity")).divide(monthCount, 2, java.math.RoundingMode.HALF_UP)));
                return ok(body.getLong("snapshot"), new JSONObject().put("customerId", customerId).put("item", new JSONObject()
                        .put("customerId", customerId).put("analysis", new JSONObject()
                        .put("custStat", custStat).put("salesTrend", salesTrend).put("salesIndex", salesIndex)
                        .put("preferences", preferences))));
            }
            case "customerProducts": {
                known(body);
                String customerId = id(body, "id");
                customer(customerId);
                // The styles the customer's sales sold her (a line of a positive quantity), once each, as the product
                // panel's customer lock reads them (customerId, productIds).
                Set<String> bought = new LinkedHashSet<>();
                for (JSONObject document : documents(customerId, "sale", null, null, null)) {
                    JSONArray lines = document.getJSONArray("lines");
                    for (int i = 0; i < lines.length(); i++) {
                        if (lines.getJSONObject(i).getInt("quantity") > 0) {
                            bought.add(lines.getJSONObject(i).getString("styleId"));
                        }
                    }
                }
                return ok(body.getLong("snapshot"), new JSONObject().put("customerId", customerId).put("productIds", new JSONArray(bought)));
            }
            case "selectCoupon":
            case "couponRules": {
                known(body);
                JSONObject coupon = data.find(data.coupons, "id", id(body, "id"));
                if (coupon == null) {
                    throw new Failure("LOOKUP_RESULTS_CHANGED");
                }
                JSONObject item = couponItem(coupon);
                if (kind.equals("selectCoupon")) {
                    return ok(body.getLong("snapshot"), new JSONObject().put("id", coupon.getString("id")).put("couponId", coupon.getString("id"))
                            .put("coupon", item));
                }
                // The rules: the shops (all of them, as the list says) and the products (3: only the listed ones) where the coupon is good.
                JSONArray products = new JSONArray();
                for (int i = 0; i < item.getJSONArray("products").length(); i++) {
                    JSONObject product = item.getJSONArray("products").getJSONObject(i);
                    products.put(new JSONObject().put("id", product.getString("styleId")).put("name", product.getString("styleName"))
                            .put("code", product.getString("styleCode")));
                }
                return ok(body.getLong("snapshot"), new JSONObject().put("couponId", coupon.getString("id")).put("shops", item.getJSONArray("shops"))
                        .put("allShops", item.getBoolean("allShops")).put("products", products).put("productRange", item.getInt("spuRange")));
            }
            case "couponRecipients": {
                known(body);
                JSONObject coupon = data.find(data.coupons, "id", id(body, "id"));
                if (coupon == null) {
                    throw new Failure("LOOKUP_RESULTS_CHANGED");
                }
                String order = body.getString("order");
                boolean ascending = body.getBoolean("ascending");
                // One row per customer: the coupons received, used and still valid; the orders name these counts.
                String field = Map.of("couponNum", "received", "usedQuantity", "used", "validQuantity", "remaining").get(order);
                if (field == null) {
                    throw new Failure("LOOKUP_REQUEST_INVALID");
                }
                Map<String, JSONObject> byCustomer = new LinkedHashMap<>();
                JSONArray recipients = coupon.getJSONArray("recipients");
                for (int i = 0; i < recipients.length(); i++) {
                    JSONObject recipient = recipients.getJSONObject(i);
                    JSONObject customer = customer(recipient.getString("customerId"));
                    JSONObject row = byCustomer.get(customer.getString("customerId"));
                    if (row == null) {
                        row = new JSONObject().put("id", customer.getString("customerId")).put("name", customer.getString("name"))
                                .put("mobile", customer.optString("mobile", null)).put("received", 0).put("used", 0).put("remaining", 0);
                        byCustomer.put(customer.getString("customerId"), row);
                    }
                    boolean used = recipient.getBoolean("used");
                    row.put("received", row.getInt("received") + 1).put(used ? "used" : "remaining", row.getInt(used ? "used" : "remaining") + 1);
                }
                List<JSONObject> rows = new ArrayList<>(byCustomer.values());
                Comparator<JSONObject> comparator = Comparator.comparingInt((JSONObject row) -> row.optInt(field));
                rows.sort(ascending ? comparator : comparator.reversed());
                return ok(body.getLong("snapshot"), page(rows, page(body), PAGE_SIZE).put("couponId", coupon.getString("id")).put("order", order));
            }
            case "prepareCouponShare": {
                known(body);
                JSONObject coupon = data.find(data.coupons, "id", id(body, "id"));
                if (coupon == null) {
                    throw new Failure("LOOKUP_RESULTS_CHANGED");
                }
                String storeId = loginShop(shop);
                // A mini-program card of the store's program, sent to a chat.
                JSONObject program = miniProgram(storeId);
                return ok(body.getLong("snapshot"), new JSONObject().put("storeId", storeId).put("payload", new JSONObject()
                        .put("kind", "miniProgram").put("target", "session").put("userName", program.getString("userName"))
                        .put("url", program.getString("webPageUrl")).put("miniProgramType", program.getInt("miniProgramType"))
                        .put("title", coupon.getString("title")).put("description", coupon.optString("subTitle"))
                        .put("path", "pages/coupon/index?id=" + coupon.getString("id") + "&store=" + storeId)));
            }
            default:
                throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    private JSONObject sspdPage(String list, String keyword, int page, String shop) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        if (list.equals("customers")) {
            for (int i = 0; i < data.customers.length(); i++) {
                JSONObject customer = data.customers.getJSONObject(i);
                if (keyword.isEmpty() || contains(customer.getString("name"), keyword) || contains(customer.getString("mobile"), keyword)) {
                    rows.add(sspdCustomer(customer));
                }
            }
        } else if (list.equals("products")) {
            // The rows as the keyboard's product list reads them: the login shop's stock, at the general sale price.
            for (JSONObject item : matchingProducts(keyword, loginShop(shop))) {
                rows.add(item.put("priceKind", "GENERAL_SALE_PRICE").put("inventoryScope", "CURRENT_LOGIN_SHOP").put("inventoryScopeVerified", true)
                        .put("inventoryCoverageComplete", false).put("inventoryPoints", new JSONArray()).put("skus", new JSONArray()).put("imagesComplete", true));
            }
        } else {
            for (int i = 0; i < data.coupons.length(); i++) {
                JSONObject coupon = data.coupons.getJSONObject(i);
                // The keyboard lists the coupons that staff hand out (send type 2).
                if (coupon.getInt("sendType") == 2 && (keyword.isEmpty() || contains(coupon.getString("title"), keyword)
                        || contains(coupon.optString("subTitle"), keyword))) {
                    rows.add(couponItem(coupon));
                }
            }
        }
        JSONObject result = page(rows, page, list.equals("products") ? PRODUCT_PAGE_SIZE : PAGE_SIZE);
        return ok(remember(list, keyword, page), result);
    }

    // ---- workphone (api/workphone/<route>) -----------------------------------------------------

    private JSONObject workphone(String route, JSONObject body) throws JSONException {
        switch (route) {
            case "keyboard/workphone/context":
                return ok(0L, new JSONObject().put("shops", data.shops));
            case "customer/list":
            case "tab/customers/list":
                return ok(0L, page(matchingCustomers(keyword(body, 512)), page(body), PAGE_SIZE));
            case "customer/detail":
            case "wx-friend/detail":
                return ok(0L, customerSummary(customer(id(body, "customerId", "customer"))));
            case "customer/sale-records":
                return slhCustomers("sales", body.put("customer", id(body, "customerId", "customer")));
            case "customer/order-detail":
                return slhCustomers("sale", body.put("customer", id(body, "customerId", "customer")));
            case "customer/purchase-structure":
                return slhCustomers("insight_goods", body.put("customer", id(body, "customerId", "customer")).put("dimension", "class"));
            case "customer/backorder":
                return slhCustomers("backorder_styles", body.put("customer", id(body, "customerId", "customer")));
            case "customer/backorder-detail":
                return slhCustomers("backorder_specifications", body.put("customer", id(body, "customerId", "customer")));
            case "crm-tags/contact/get": {
                JSONObject customer = customer(id(body, "customerId", "customer"));
                return ok(0L, new JSONObject().put("supported", true).put("canEdit", true).put("retryable", true)
                        .put("crmTags", tagObjects(customer.optJSONArray("tags"))).put("wechat", new JSONArray()).put("ai", new JSONArray())
                        .put("catalog", tagObjects(new JSONArray().put("老客").put("新客").put("批发").put("月结").put("偏好连衣裙").put("偏好外套"))));
            }
            case "crm-tags/contact/save": {
                JSONObject customer = customer(id(body, "customerId", "customer"));
                JSONArray tags = body.optJSONArray("tagNames");
                if (tags == null || tags.length() > 1000) {
                    throw new Failure("LOOKUP_REQUEST_INVALID");
                }
                synchronized (data) {
                    customer.put("tags", tags);
                }
                return ok(0L, new JSONObject().put("saved", true));
            }
            default:
                throw new Failure("LOOKUP_REQUEST_INVALID");
        }
    }

    private static JSONArray tagObjects(JSONArray names) throws JSONException {
        JSONArray tags = new JSONArray();
        for (int i = 0; names != null && i < names.length(); i++) {
            tags.put(new JSONObject().put("name", names.getString(i)));
        }
        return tags;
    }
}
