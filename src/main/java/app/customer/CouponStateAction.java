/*
 * One callback class wraps several actions on an SspdCouponExtension, chosen by kind when b()
 * runs. Kinds 0, 1, 2 and 4 answer a yes/no question about the session, while the other kinds
 * start a coupon load and return wa.k_2.a.
 */
package app.customer;

import dev.octopus.ime.extension.commerce.SspdCouponExtension;

public final class CouponStateAction extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int kind;
    public final SspdCouponExtension extension;

    public CouponStateAction(SspdCouponExtension extension, int kind) {
        super(0);
        this.kind = kind;
        this.extension = extension;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                SspdCouponExtension sspdCouponExtension = this.extension;
                // True only while a session is active and no further page is loading; an active
                // session with loadingMore set gives false.
                return Boolean.valueOf(sspdCouponExtension.isSessionActive() && !sspdCouponExtension.loadingMore);
            case 1:
                return Boolean.valueOf(this.extension.isSessionActive());
            case 2:
                return Boolean.valueOf(this.extension.isSessionActive());
            case 3:
                this.extension.loadCoupons(true);
                return wa.k_2.a;
            case 4:
                return Boolean.valueOf(this.extension.isSessionActive());
            case 5:
                this.extension.resetAndLoad();
                return wa.k_2.a;
            case 6:
                this.extension.loadCouponDetails(true);
                return wa.k_2.a;
            case 7:
                SspdCouponExtension couponExtension = this.extension;
                // Passes true only when more pages exist and at least one page was already loaded;
                // at page index 0 this requests false.
                couponExtension.loadCouponDetails(couponExtension.hasNext && couponExtension.pageIndex > 0);
                return wa.k_2.a;
            // Any kind above 7 lands here and loads details with false.
            default:
                this.extension.loadCouponDetails(false);
                return wa.k_2.a;
        }
    }
}
