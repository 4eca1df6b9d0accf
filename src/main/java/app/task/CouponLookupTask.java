package app.task;

import app.octopus.ApiResponse;
import app.octopus.CouponListMode;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The reply of one SSPD coupon detail request (rules or recipients, SspdCouponExtension): the
 * response envelope becomes an ApiResponse for the panel's callback. A reply that arrives after
 * the session closed or its result scope moved on is delivered as LOOKUP_SCOPE_CHANGED; an OK
 * answer hands on its data object (or the envelope when it has none).
 */
public final class CouponLookupTask implements jb.p_2 {
    public final CustomerData session;
    public final Candidate candidate;
    public final CouponListMode mode;
    public final String couponId;
    public final Function1 callback;

    public CouponLookupTask(CustomerData session, Candidate candidate, CouponListMode mode, String couponId, Function1 callback) {
        this.session = session;
        this.candidate = candidate;
        this.mode = mode;
        this.couponId = couponId;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object response, Object entry) {
        JSONObject json = response instanceof JSONObject ? (JSONObject) response : null;
        String status = json == null ? "LOOKUP_INVALID_RESPONSE" : json.optString("status", "LOOKUP_INVALID_RESPONSE");
        if (!session.lifecycle.active || !session.accepts(candidate)) {
            callback.invoke(new ApiResponse("LOOKUP_SCOPE_CHANGED", null));
            return null;
        }
        if (!"OK".equals(status)) {
            callback.invoke(new ApiResponse(status, null));
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        callback.invoke(new ApiResponse(status, data != null ? data : json));
        return null;
    }
}
