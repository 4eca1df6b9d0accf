package app.analysis;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log helpers by tag (debug output only when the tag is loggable at DEBUG) and JSON field readers
 * shared by the back-end reply parsers.
 */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }

    public static boolean isEnabled(String tag) {
        return isDebug(tag);
    }

    public static void debug(String tag, String message) {
        if (isDebug(tag)) {
            Log.d(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        warn(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    public static void errorWithCause(String tag, String message, Object cause) {
        if (cause instanceof Throwable) {
            Log.e(tag, message, (Throwable) cause);
        } else {
            Log.e(tag, message + ": " + cause);
        }
    }

    /** An error as the map the Dart side reads: message, code (the class name) and details. */
    public static HashMap describe(Object error) {
        HashMap map = new HashMap();
        map.put("message", String.valueOf(error));
        map.put("code", error == null ? null : error.getClass().getSimpleName());
        map.put("details", error instanceof Throwable
                ? "Cause: " + ((Throwable) error).getCause() + ", Stacktrace: " + Log.getStackTraceString((Throwable) error)
                : null);
        return map;
    }

    /** The string under key, or "" when it is missing or null. */
    public static String optString(String key, JSONObject json) {
        String value = optStringOrNull(key, json);
        return value == null ? "" : value;
    }

    /** The string under key, or null when it is missing, null or not a string. */
    public static String optStringOrNull(String key, JSONObject json) {
        Object value = json.opt(key);
        return value instanceof String ? (String) value : null;
    }

    public static String requireString(String key, JSONObject json) throws JSONException {
        Object value = json.opt(key);
        if (!(value instanceof String)) {
            throw new JSONException("Missing string " + key);
        }
        return (String) value;
    }

    public static long requireLong(String key, JSONObject json) throws JSONException {
        Object value = json.opt(key);
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        throw new JSONException("Missing integer " + key);
    }

    public static long readLong(String key, JSONObject json) throws JSONException {
        return requireLong(key, json);
    }

    /** The item's "position", a whole number that fits an int. */
    public static int readIntField(JSONObject json) throws JSONException {
        long value = requireLong("position", json);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new JSONException("position out of range");
        }
        return (int) value;
    }

    /** The number under key (a JSON number or a numeric string), or null. */
    public static BigDecimal optDecimal(String key, JSONObject json) {
        Object value = json.opt(key);
        if (value instanceof Number || value instanceof String) {
            try {
                return new BigDecimal(value.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static BigDecimal requireDecimal(String key, JSONObject json) throws JSONException {
        BigDecimal value = optDecimal(key, json);
        if (value == null) {
            throw new JSONException("Missing number " + key);
        }
        return value;
    }

    /** An amount with two decimals, e.g. 12.5 gives "12.50". */
    public static String formatMoney(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A count without trailing zeros, e.g. 3.000 gives "3". */
    public static String formatCount(BigDecimal count) {
        return formatDecimal(count);
    }

    public static String formatDecimal(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** A non-blank string value, trimmed, or null. */
    public static String optText(Object value) {
        if (value instanceof String) {
            String text = ((String) value).trim();
            return text.isEmpty() ? null : text;
        }
        return null;
    }

    /** A number (or numeric string) as plain text without trailing zeros, or null. */
    public static String optNumberText(Object value) {
        if (value instanceof Number || value instanceof String) {
            try {
                return formatDecimal(new BigDecimal(value.toString().trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The array's objects; more than max entries, or an entry that is not an object, is invalid. */
    public static ArrayList objectList(JSONArray array, int max) throws JSONException {
        if (array.length() > max) {
            throw new JSONException("Too many entries: " + array.length());
        }
        ArrayList list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    public static ArrayList parseArray(JSONArray array, int max) throws JSONException {
        return objectList(array, max);
    }

    /** The strings of the array under key; a missing key gives an empty list. */
    public static ArrayList parseList(String key, JSONObject json) throws JSONException {
        ArrayList list = new ArrayList();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    /** A bill's key: its saleId, or for an order its orderId. */
    public static String billKey(JSONObject json) throws JSONException {
        String saleId = optStringOrNull("saleId", json);
        return saleId != null ? saleId : requireString("orderId", json);
    }

    /**
     * The header of a bill or order without its lines: number (billNo, else orderNo, else the
     * placeholder), date (saleDate, else orderDate), amount, quantity and key.
     */
    public static app.keyboard.OrderSummary parseSummary(JSONObject json) throws JSONException {
        String number = optStringOrNull("billNo", json);
        if (number == null) {
            number = optStringOrNull("orderNo", json);
        }
        String date = optStringOrNull("saleDate", json);
        if (date == null) {
            date = requireString("orderDate", json);
        }
        return new app.keyboard.OrderSummary(number != null ? number : "单号未返回", date,
                requireDecimal("amount", json), requireDecimal("quantity", json),
                java.util.Collections.emptyList(), billKey(json));
    }

    public static app.keyboard.OrderSummary parseSummaryBill(JSONObject json) throws JSONException {
        return parseSummary(json);
    }

    /** A bill line's goods: code and name with the placeholders the detail view uses, and its image. */
    public static app.keyboard.Product3 parseBillLine(JSONObject json) {
        String code = optStringOrNull("code", json);
        String name = optStringOrNull("name", json);
        String image = optStringOrNull("image", json);
        return new app.keyboard.Product3(code != null ? code : "款号未返回", name != null ? name : "未命名货品",
                image != null ? new app.keyboard.ImageItem(null, image, image) : null);
    }

    /** A whole bill: its header and each line as one colour and size with its quantity. */
    public static app.keyboard.OrderDetail parseBillDetail(JSONObject json) throws JSONException {
        app.keyboard.OrderSummary summary = parseSummary(json);
        ArrayList lines = new ArrayList();
        JSONArray array = json.optJSONArray("lines");
        if (array != null) {
            for (Object item : objectList(array, 1000)) {
                JSONObject line = (JSONObject) item;
                String color = optStringOrNull("color", line);
                String size = optStringOrNull("size", line);
                BigDecimal quantity = optDecimal("quantity", line);
                lines.add(new app.keyboard.OrderLine2(parseBillLine(line), optDecimal("price", line),
                        new app.keyboard.Matrix2(java.util.Collections.singletonList(size != null ? size : "未分规格"),
                                java.util.Collections.singletonList(new app.keyboard.Row(color != null ? color : "未分颜色",
                                        java.util.Collections.singletonList(quantity != null ? formatDecimal(quantity) : "?")))),
                        optDecimal("amount", line), optDecimal("delivered", line), optDecimal("outstanding", line)));
            }
        }
        return new app.keyboard.OrderDetail(summary.number, summary.date, optStringOrNull("shopName", json), null,
                summary.amount, summary.pieces, optDecimal("paid", json), lines, summary.key, 0);
    }

    /**
     * One colour and size cell of a product's stock (the skus SlhProductLookup projects: colorName,
     * sizeName, invnum). A product-wide cell (aggregate) counts only when the product's inventory
     * coverage is complete; a stock point's own cell stands by itself. A cell's own coverage flag,
     * where it has one, decides whether its quantity is known.
     */
    public static app.keyboard.Variant parseSku(boolean coverageComplete, JSONObject sku, boolean aggregate) {
        String quantity = optNumberText(sku.opt("invnum"));
        boolean known = (!aggregate || coverageComplete) && sku.optBoolean("inventoryCoverageComplete", true);
        return new app.keyboard.Variant(optText(sku.opt("colorName")), optText(sku.opt("sizeName")),
                known ? quantity : null, known);
    }

    /** A purchase-structure category's own id. */
    public static String categoryId(JSONObject node) throws JSONException {
        return requireString("categoryId", node);
    }

    /** The id of a category's parent, or null for a top-level category. */
    public static String parentCategoryId(JSONObject node) {
        return optStringOrNull("parentCategoryId", node);
    }

    /** One category of a shared (flat) tree: its figures, with no children. */
    public static app.keyboard.Category parseSharedCategory(JSONObject node) throws JSONException {
        return new app.keyboard.Category(categoryName(node), requireDecimal("quantity", node), optDecimal("average", node),
                java.util.Collections.emptyList(), optDecimal("amount", node));
    }

    /**
     * The category node with its subtree: the children are the nodes whose parent id is this
     * node's id, each built the same way. The parent chains were checked for loops beforehand.
     */
    public static app.keyboard.Category buildCategoryNode(java.util.List nodes, JSONObject item, JSONObject node) throws JSONException {
        String id = categoryId(node);
        ArrayList children = new ArrayList();
        for (Object other : nodes) {
            if (id.equals(parentCategoryId((JSONObject) other))) {
                children.add(buildCategoryNode(nodes, item, (JSONObject) other));
            }
        }
        return new app.keyboard.Category(categoryName(node), requireDecimal("quantity", node), optDecimal("average", node),
                children, optDecimal("amount", node));
    }

    private static String categoryName(JSONObject node) throws JSONException {
        String name = optStringOrNull("categoryName", node);
        return name != null ? name : requireString("name", node);
    }
}
