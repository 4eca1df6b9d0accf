/*
 * Turns a reply already parsed as a JSONArray or JSONObject into a TenantListResult of
 * NorvoRixTenant rows, one per list element and in list order. A bare array is used as is and an
 * object gives its "tenants" array. Any other response, or an object without that array, raises
 * NorvoRixException with BAD_RESPONSE. Required fields come from org.json's throwing getters and
 * optional ones from the two helpers below, which give null rather than a default.
 */
package parsing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.norvorix.CachedItem;
import app.norvorix.NorvoRixException;
import app.norvorix.NorvoRixTenant;
import tenants.TenantListResult;

/**
 * Parses a user-centre reply. Kind 1: the accessible tenants (a list, or an object holding it
 * under "tenants"), each with tenantId, enterpriseSn and bizProductType and the optional names,
 * biz tenant url and ids. Anything malformed is BAD_RESPONSE.
 */
public final class ResponseParseAction {
    public final int kind;
    public final Object response;

    public ResponseParseAction(int kind, Object response) {
        this.kind = kind;
        this.response = response;
    }

    public Object execute() throws Exception {
        JSONArray list = response instanceof JSONArray ? (JSONArray) response
                : response instanceof JSONObject ? ((JSONObject) response).optJSONArray("tenants") : null;
        if (list == null) {
            throw new NorvoRixException(CachedItem.BAD_RESPONSE);
        }
        List<NorvoRixTenant> tenants = new ArrayList<>(list.length());
        for (int i = 0; i < list.length(); i++) {
            // A non-object element or a missing enterpriseSn, tenantId or bizProductType throws
            // JSONException out of execute; an absent "enabled" counts as true.
            JSONObject item = list.getJSONObject(i);
            String enterpriseSn = item.getString("enterpriseSn");
            tenants.add(new NorvoRixTenant(item.getLong("tenantId"), enterpriseSn, optString(item, "enterpriseName"),
                    optString(item, "bizTenantUrl"), item.optBoolean("enabled", true),
                    optString(item, "bizTenantUnavailableReason"), item.getLong("bizProductType"),
                    optLong(item, "bizTenantId"), optLong(item, "bizUnitId"), optString(item, "tenantFullName"),
                    optString(item, "tenantShortName")));
        }
        return new TenantListResult(tenants);
    }

    /**
     * Null for an absent key, JSON null or a non-string such as 5.
     */
    private static String optString(JSONObject item, String key) {
        Object value = item.opt(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * A number is truncated, so 42.9 gives 42; a string "42" gives null.
     */
    private static Long optLong(JSONObject item, String key) {
        Object value = item.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }
}
