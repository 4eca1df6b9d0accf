/*
 * Runs one of three actions against a coupon extension for one JSON payload, chosen by caseIndex
 * when b() is called. Cases 0 and 1 call openCoupons in rules or recipients mode, and any other
 * index answers a yes/no check instead.
 */
package app.customer;

import app.octopus.CouponListMode;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;

import org.json.JSONObject;

public final class CaseAction extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int caseIndex;
    public final SspdCouponExtension extension;
    public final JSONObject json;

    public CaseAction(SspdCouponExtension sspdCouponExtension, JSONObject jSONObject, int i10) {
        super(0);
        this.caseIndex = i10;
        this.extension = sspdCouponExtension;
        this.json = jSONObject;
    }

    @Override
    public final Object b() {
        switch (this.caseIndex) {
            case 0:
                SspdCouponExtension.openCoupons(this.extension, this.json, CouponListMode.RULES);
                return wa.k_2.a;
            case 1:
                SspdCouponExtension.openCoupons(this.extension, this.json, CouponListMode.RECIPIENTS);
                return wa.k_2.a;
            default:
                SspdCouponExtension sspdCouponExtension = this.extension;
                // Reference comparison: this is true only while a session is active and this very
                // JSON object is still pendingPayload, so an equal copy gives false.
                return sspdCouponExtension.isSessionActive() && sspdCouponExtension.pendingPayload == this.json;
        }
    }
}
