/*
 * Handles the results of two asynchronous steps for a CommerceView, chosen by kind. Kind 0 takes
 * the Listener result of a reconciliation lookup, and any other kind takes the LookupStatus of
 * preparing the share card. Each branch first checks receiver.isRequestCurrent(token), so a result
 * that arrives after the view has moved on to a newer request changes nothing. Both branches
 * return Unit.INSTANCE.
 */
package app.customer;

import app.core.Unit;
import app.functions.Consumer;
import app.lambdas.Lambda;
import app.octopus.LookupStatus;
import app.task.Candidate;
import app.task.Cancellation;

import java.util.Objects;

public final class AccountResultHandler extends Lambda implements Consumer, app.functions.Callback1 {
    public final int kind;
    public final CommerceView receiver;
    public final Cancellation token;

    public AccountResultHandler(CommerceView commerceView, Cancellation cancellationToken, int kind) {
        super(1);
        this.kind = kind;
        this.receiver = commerceView;
        this.token = cancellationToken;
    }

    @Override
    public final Object accept(Object p0) {
        switch (this.kind) {
            case 0: {
                Listener result = (Listener) p0;
                Objects.requireNonNull(result);
                // Stale results are ignored, and only the request that still owns this token may
                // update the view.
                if (receiver.isRequestCurrent(token)) {
                    if (result instanceof FailedResult) {
                        CommerceView.applyInsightPair(receiver, token, CommerceView.cachedTextOf(receiver, ((FailedResult) result).status));
                    } else if (result instanceof Ready) {
                        Candidate nativeData = ((Ready) result).result;
                        // The three fields are assigned before rebuild() is called, and the same
                        // Candidate is then passed on to updateReconciliationCard.
                        receiver.dataSource = (ReconciliationProducts) ((Ready) result).value;
                        receiver.detailTarget = nativeData;
                        receiver.activeDetail = null;
                        receiver.rebuild();
                        CommerceView.updateReconciliationCard(receiver, token, nativeData);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LookupStatus result2 = (LookupStatus) p0;
                Objects.requireNonNull(result2);
                if (receiver.isRequestCurrent(token)) {
                    String message = result2.message;
                    if (message != null) {
                        // The access-denied message resets the view to the RECONCILIATION order
                        // type instead of loading a cached report named by the message. A null
                        // message skips both paths, but the hint below is still applied.
                        if (message.equals("LOOKUP_ACCESS_DENIED")) {
                            CommerceView.resetForType(receiver, OrderType.RECONCILIATION);
                        } else {
                            CommerceView.loadCachedReport(receiver, message);
                        }
                    }
                    // The status ordinal picks the hint. Ordinal 0 gives the prompt to choose a
                    // friend and confirm sending, 2 gives the notice that card sharing is not
                    // enabled on this host, and any other ordinal gives the retry message.
                    int ordinal = result2.ordinal();
                    CommerceView.applyInsightPair(receiver, token,
                            ordinal != 0
                            ? ordinal != 2
                            ? "暂时无法准备对账卡片，请重试。"
                            : "当前宿主尚未启用小程序卡片分享。"
                            : "正在打开微信，请选择好友并确认发送。");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
