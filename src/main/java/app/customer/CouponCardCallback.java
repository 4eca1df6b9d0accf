package app.customer;

import app.octopus.LookupStatus;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import kotlin.jvm.functions.Function1;

/**
 * Receives the LookupStatus of a coupon card share (CustomerData.fetchCard with "couponCard").
 * The answer counts only while the coupon extension still runs the same session and request; it
 * ends the loading state and shows why a share could not go out. kind is the caller's tag (1:
 * a share started from the coupon detail).
 */
public final class CouponCardCallback implements Function1 {
    public final SspdCouponExtension extension;
    public final CustomerData session;
    public final long requestSeq;
    public final int kind;

    public CouponCardCallback(SspdCouponExtension extension, CustomerData session, long requestSeq, int kind) {
        this.extension = extension;
        this.session = session;
        this.requestSeq = requestSeq;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        LookupStatus status = (LookupStatus) value;
        SspdCouponExtension extension = this.extension;
        if (extension.session != this.session || !extension.isSessionActive() || extension.requestSeq != this.requestSeq) {
            return kotlin.Unit.INSTANCE;
        }
        extension.loadingMore = false;
        // Ordinal 0 means WeChat took the card and is opening; every other outcome is shown.
        if (status.ordinal() == 0) {
            extension.sessionKey = null;
        } else if (status.ordinal() == 2) {
            extension.sessionKey = "当前宿主尚未启用小程序卡片分享。";
        } else if (status.code != null) {
            extension.sessionKey = SspdCouponExtension.couponErrorMessage(extension, status.code);
        } else {
            extension.sessionKey = "暂时无法准备优惠券卡片，请重试。";
        }
        CouponPanel view = extension.listHolder;
        if (view != null) {
            view.rebuild();
        }
        return kotlin.Unit.INSTANCE;
    }
}
